/*
 * Lets the user type a mobile number into dd and labels it with a network name taken from its
 * leading digits, with Unity Ads calls around that input. onCreate wires the views, shows the
 * non-cancellable donation dialog, initializes the ad SDK and attaches AdPrefixWatcher. That
 * watcher rewrites a leading country code to 0 and, for 11-character numbers, fills result and
 * then shows a ready ad or requests one. The exit counter is shared by onBackPressed and the timer
 * tasks. A first back press schedules a reset two seconds later, and a second press before then
 * shows a ready ad and leaves.
 */
package com.talnozo;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity
{
	/**
	 * Number input. AdPrefixWatcher reads and rewrites its text on every edit, so calling setText
	 * on it re-enters that watcher.
	 */
	private EditText dd;
	/**
	 * Network label. It is hidden on each edit and made visible only when a prefix group matches
	 * an 11-character number.
	 */
	private TextView result;
	// country code prefix, replaced by a leading 0
	String countryCode="234";
	/**
	 * Holds the latest BackPressTask. A TimerTask can be scheduled only once, so onBackPressed
	 * creates a new one for each first press.
	 */
	private TimerTask ty; 
	/**
	 * Background Timer for the back-press reset. onDestroy cancels it, so a pending reset does not
	 * run after teardown.
	 */
	private Timer time;
	LinearLayout net,numberd;
	/**
	 * exit counts back presses: 0 when idle, 1 after a first press, and 2 leaves the screen.
	 */
	int count,exit,maxLength;
	TextView code;
	/**
	 * Receives the SDK callbacks registered in onCreate. Each callback except the error one
	 * requests another load of Phonenumber2.
	 */
	UnityAdsListener unityAdsListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		adrt.ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		// setContentView must run before the findViewById calls, which otherwise return null.
		setContentView(R.layout.main); 
		dd=findViewById(R.id.dd);
		net=findViewById(R.id.net);
		result=findViewById(R.id.result);
		result.setVisibility(View.INVISIBLE);
		// Created here so the Timer exists before any back press schedules a task on it.
		time=new Timer();
		numberd=findViewById(R.id.numberd);
		code=findViewById(R.id.code);
		code.setElevation(20);
		net.setElevation(20);
		dd.setElevation(20);
		// Shows the donation dialog as soon as the views exist.
		dia();
		numberd.setElevation(20);
		result.setElevation(20);
		// Puts an error prompt on the empty field before any typing. afterTextChanged sets a
		// different prompt whenever the text becomes empty again.
		dd.setError("Please enter your mobile number here");
		exit=0;
		unityAdsListener=new UnityAdsListener();
		// The final false turns test mode off. Ad callbacks arrive on unityAdsListener.
		UnityAds.initialize(this, "3937343",unityAdsListener, false);
		// Attached after the initial setError. That call does not change the text, so it fires no
		// watcher callback.
		dd.addTextChangedListener(new AdPrefixWatcher());
		}

	/**
	 * Builds and shows a new donation dialog on each call. onCreate calls it at startup, and
	 * showads calls it again after each ad is shown.
	 */
	public void dia()
	{
		AlertDialog.Builder b= new AlertDialog.Builder(this);
		b.setTitle("Donation");
		b.setIcon(R.drawable.sub_logo);
		b.setMessage("\nPleas if you find this app useful kindly support us finacially by downloading our pro version on google play store, kindly support us so that we can add more feature to this app, and also to aviod distraction from Ads.\nNo Ads in the next version");
		// Non-cancellable, so back or an outside touch does not close it and the user has to pick
		// Yes or No.
		b.setCancelable(false);
		// Yes opens the store page through ProVersionListener. No requests an ad load and shows a
		// thank-you toast.
		b.setPositiveButton("Yes",new ProVersionListener());
		b.setNegativeButton("No", new ThankYouListener());
		b.create().show();
	}
	@Override
	protected void onPause()
	{
		// Issues a load for the placement only when isReady already reports true. Nothing is shown
		// here.
		if(UnityAds.isReady("Phonenumber2"))
			{
			    UnityAds.load("Phonenumber2");
			}
		super.onPause();
	}
	@Override
	protected void onStart()
	{
		
		super.onStart();
	}
	@Override
	public void onBackPressed(){
		// Worked timing: a press at 0 s sets exit to 1 and schedules a reset at 2 s. A second
		// press at 1 s makes exit 2 and leaves. A press at 3 s finds exit back at 0 and counts as
		// a first press again.
		exit= exit+1;
		if(exit==1)
		{
			Toast.makeText(this,"Touch again to exit",Toast.LENGTH_SHORT).show();
			ty=new BackPressTask();
			// The delay is in milliseconds. BackPressTask runs on the Timer thread and posts the
			// reset to the UI thread.
			time.schedule(ty, 2000);
		}
		if(exit==2)
			{if(UnityAds.isReady("Phonenumber2"))
			{
			    // The ad is shown only when ready. super.onBackPressed runs either way, so an
			    // unready ad never stops the user leaving.
			    UnityAds.show(this, "Phonenumber2");
			}
			super.onBackPressed();
		}
	}
	public void showads()
	{
		 // Callers in the watcher check isReady before calling this. After the ad is requested,
		 // the donation dialog is shown again.
		 UnityAds.show(this, "Phonenumber2");
	   dia();
	}
	@Override
	protected void onResume()
	{
	
		super.onResume();
	}
	@Override
	protected void onDestroy()
	{
		// Discards any pending back-press reset. A cancelled Timer rejects later schedule calls,
		// so this call belongs only at teardown.
		time.cancel();
		super.onDestroy();
	}
	/**
	 * Inner class so it can reach getApplicationContext. Errors are shown as a toast with the SDK
	 * message, and finish, ready and start each request another load of Phonenumber2.
	 */
	private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
			    UnityAds.load("Phonenumber2");
				}

        @Override
        public void onUnityAdsReady(String placementId) {
			    UnityAds.load("Phonenumber2");
				}

        @Override
        public void onUnityAdsStart(String placementId) {
            UnityAds.load("Phonenumber2");
        }
    }
	/**
	 * Yes button of the donation dialog. It opens the store page for the package id appended to
	 * the URL through an ACTION_VIEW intent.
	 */
	class ProVersionListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog,int which)
		{
			Intent a=new Intent();
			a.setAction(Intent.ACTION_VIEW);
				a.setData(Uri.parse("https://play.google.com/store/apps/details?id="+"com.nigerPro"));
			startActivity(a);
		}
	}
	/**
	 * No button of the donation dialog. It requests a load of the placement, then shows a
	 * thank-you toast.
	 */
	class ThankYouListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog,int which)
		{
			 UnityAds.load("Phonenumber2");
			Toast.makeText(getApplicationContext(), "Thank you ", Toast.LENGTH_SHORT).show();
			}
		/**
		 * Sets the back-press counter to 0 when run.
		 */
		class ThankYouExitRunnable implements Runnable
		{
			@Override
			public void run()
			{
				exit=0;
			}
		}
	}
	/**
	 * Registered on dd in onCreate. It converts an entry with the country code to local form, then
	 * labels the number by its leading digits.
	 */
	class AdPrefixWatcher implements TextWatcher
	{
		@Override
		public void onTextChanged(CharSequence seq, int start, int bef, int count)
		{   
		    // Any edit hides the previous label but keeps its layout
		    // space. afterTextChanged shows it again once a prefix matches.
		    result.setVisibility(View.INVISIBLE);
		}
		/**
		 * Nothing is needed before the change. All checks run in afterTextChanged.
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}
		@Override
		public void afterTextChanged(Editable editable){
			// An empty field gets the prompt again. The checks below then fail for it, because it
			// is shorter than 11 characters.
			if(dd.getText().toString().length()<1)
			{
				dd.setError("You can check more mobile number here");
			}
			
			// Worked case: 2348031234567 starts with 234 and has 13 characters, so it takes this
			// branch. 234803123456 has 12, fails here and falls to the local branch, where no 0
			// prefix matches. replaceFirst treats countryCode as a regex; it holds only digits, so
			// it matches literally.
			if(dd.getText().toString().startsWith(countryCode)&&dd.getText().toString().trim().length()>12)
			{if(UnityAds.isReady("Phonenumber2"))
			{
			    showads();
			}
			else{
				   UnityAds.load("Phonenumber2");
			}
				// replaceFirst swaps only the leading country code. A 13-character entry such as
				// 2348031234567 becomes the 11-character 08031234567.
				String number=dd.getText().toString().replaceFirst(countryCode,"0");
				// Setting the text runs this watcher again. That nested pass sees a leading 0
				// instead, so it takes the local-form branch below and does not recurse
				// further.
				dd.setText(number);
				// After setText returns, these checks read the rewritten text, so this outer pass
				// and the nested pass test the same number. Example: 08031234567 matches 0803 with
				// 11 characters and reads MTN number: 08031234567.
				if((dd.getText().toString().startsWith("091")||dd.getText().toString().startsWith("0703")||(dd.getText().toString().startsWith("0706")||dd.getText().toString().startsWith("0803")||dd.getText().toString().startsWith("0806")||dd.getText().toString().startsWith("0810")||dd.getText().toString().startsWith("0813")||dd.getText().toString().startsWith("0814")||dd.getText().toString().startsWith("0814")||dd.getText().toString().startsWith("0816")||dd.getText().toString().startsWith("0903")||dd.getText().toString().startsWith("0906")))&&dd.getText().toString().length()==11)
					{
						result.setText("MTN number: "+dd.getText().toString());
						// The label stays shown until the next edit hides it in
						// onTextChanged.
						result.setVisibility(View.VISIBLE);
					    if(UnityAds.isReady("Phonenumber2"))
			{
			       showads();
			}
			else{
				   UnityAds.load("Phonenumber2");
			}
					}
				// 9Mobile group. The length check here is a separate nested if, not part of this
				// condition.
				if(dd.getText().toString().startsWith("0809")||(dd.getText().toString().startsWith("0817")||dd.getText().toString().startsWith("0818")||dd.getText().toString().startsWith("0909"))||dd.getText().toString().startsWith("0909"))
					if(dd.getText().toString().length()==11)
                    {
						result.setText("9Mobile number: "+dd.getText().toString());
						result.setVisibility(View.VISIBLE);
						 if(UnityAds.isReady("Phonenumber2"))
			{
			       showads();
			}
			else{
				   UnityAds.load("Phonenumber2");
			}
					}
				// GLO group. For example, 08051234567 is labelled GLO number: 08051234567.
				if(dd.getText().toString().startsWith("0705")||dd.getText().toString().startsWith("0805")||dd.getText().toString().startsWith("0807")||dd.getText().toString().startsWith("0811")||dd.getText().toString().startsWith("0815")||dd.getText().toString().startsWith("0905"))
					if(dd.getText().toString().length()==11)
						{
							result.setText("GLO number: "+dd.getText().toString());
							result.setVisibility(View.VISIBLE);
							 if(UnityAds.isReady("Phonenumber2"))
			{
			          showads();
			}
			else{
				   UnityAds.load("Phonenumber2");
			}
					}
				// This Airtel list lacks 0901, 0907 and 0904, which the local branch accepts. A
				// converted 2349011234567 is still labelled by the nested pass, which sees
				// 09011234567, and this outer pass leaves that label visible.
				if(dd.getText().toString().startsWith("0701")||dd.getText().toString().startsWith("0708")||dd.getText().toString().startsWith("0802")||dd.getText().toString().startsWith("0808")||dd.getText().toString().startsWith("0812")||dd.getText().toString().startsWith("0902"))
					if(dd.getText().toString().length()==11)
						{
							result.setText("Airtel number: "+dd.getText().toString());
							result.setVisibility(View.VISIBLE);
							 if(UnityAds.isReady("Phonenumber2"))
			{
			      showads();
			}
			else{
				   UnityAds.load("Phonenumber2");
			}
					}
				
			
			}else if(dd.getText().toString().trim().length()>=11)
			{
				// Local form: any entry with 11 or more trimmed characters that does not take the
				// country-code branch, including the nested pass after a rewrite. The groups are
				// the same as above, except that Airtel also accepts 0901, 0907 and 0904.
				if((dd.getText().toString().startsWith("091")||dd.getText().toString().startsWith("0703")||dd.getText().toString().startsWith("0706")||(dd.getText().toString().startsWith("0803")||dd.getText().toString().startsWith("0806")||dd.getText().toString().startsWith("0810")||dd.getText().toString().startsWith("0813")||dd.getText().toString().startsWith("0814")||dd.getText().toString().startsWith("0814")||dd.getText().toString().startsWith("0816")||dd.getText().toString().startsWith("0903")||dd.getText().toString().startsWith("0906")))&&dd.getText().toString().length()==11)
					{
						result.setText("MTN number: "+dd.getText().toString());
						result.setVisibility(View.VISIBLE);
						// The ad step runs on every edit whose text still matches a group, since
						// nothing records an earlier show.
						if(UnityAds.isReady("Phonenumber2"))
					   {
			       showads();
			}
			else{
				   UnityAds.load("Phonenumber2");
			}
					}
				if((dd.getText().toString().startsWith("0809")||(dd.getText().toString().startsWith("0817")||dd.getText().toString().startsWith("0818")||dd.getText().toString().startsWith("0909")||dd.getText().toString().startsWith("0909")))&&dd.getText().toString().length()==11)
                    {
						result.setText("9Mobile number: "+dd.getText().toString());
						result.setVisibility(View.VISIBLE);
						if(UnityAds.isReady("Phonenumber2"))
					   {
			       showads();
			}
			else{
				   UnityAds.load("Phonenumber2");
			}
					}
				if(dd.getText().toString().startsWith("0705")||dd.getText().toString().startsWith("0805")||dd.getText().toString().startsWith("0807")||dd.getText().toString().startsWith("0811")||dd.getText().toString().startsWith("0815")||dd.getText().toString().startsWith("0905"))
					if(dd.getText().toString().length()==11)
						{
							result.setText("GLO number: "+dd.getText().toString());
							result.setVisibility(View.VISIBLE);
							if(UnityAds.isReady("Phonenumber2"))
					   {
			       showads();
			}
			else{
				   UnityAds.load("Phonenumber2");
			}
					}
				// Airtel group. For example, 09071234567 matches 0907 here but would not match in
				// the country-code branch above.
				if((dd.getText().toString().startsWith("0701")||dd.getText().toString().startsWith("0708")||dd.getText().toString().startsWith("0802")||(dd.getText().toString().startsWith("0808")||dd.getText().toString().startsWith("0812")||dd.getText().toString().startsWith("0902")||dd.getText().toString().startsWith("0901")||dd.getText().toString().startsWith("0907")||dd.getText().toString().startsWith("0904")))&&dd.getText().toString().length()==11)
						{result.setText("Airtel number: "+dd.getText().toString());
							result.setVisibility(View.VISIBLE);
							if(UnityAds.isReady("Phonenumber2"))
					   {
			       showads();
			}
			else{
				   UnityAds.load("Phonenumber2");
			}
					}
			}
		}
	}
	/**
	 * Same country-code rewrite and prefix labelling as AdPrefixWatcher, but with no ad calls and
	 * no empty-field prompt. Its MTN lists also omit 091.
	 */
	class PrefixCheckWatcher implements TextWatcher
	{
		@Override
		public void onTextChanged(CharSequence seq, int start, int bef, int count)
		{   
		
		    result.setVisibility(View.INVISIBLE);

		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}
		@Override
		public void afterTextChanged(Editable editable){
			// Worked case: 2348061234567 (13 characters) becomes 08061234567. The setText call
			// re-enters this watcher, and its nested pass labels the number MTN through the local
			// branch.
			if(dd.getText().toString().startsWith(countryCode)&&dd.getText().toString().trim().length()>12)
			{
				String number=dd.getText().toString().replaceFirst(countryCode,"0");
				dd.setText(number);
				// These checks run on the rewritten text after the nested pass has already set the
				// label.
				if((dd.getText().toString().startsWith("0703")||(dd.getText().toString().startsWith("0706")||dd.getText().toString().startsWith("0803")||dd.getText().toString().startsWith("0806")||dd.getText().toString().startsWith("0810")||dd.getText().toString().startsWith("0813")||dd.getText().toString().startsWith("0814")||dd.getText().toString().startsWith("0814")||dd.getText().toString().startsWith("0816")||dd.getText().toString().startsWith("0903")||dd.getText().toString().startsWith("0906")))&&dd.getText().toString().length()==11)
					{
						result.setText("MTN number: "+dd.getText().toString());
						result.setVisibility(View.VISIBLE);
					}
				if(dd.getText().toString().startsWith("0809")||(dd.getText().toString().startsWith("0817")||dd.getText().toString().startsWith("0818")||dd.getText().toString().startsWith("0909"))||dd.getText().toString().startsWith("0909"))
					if(dd.getText().toString().length()==11)
                    {
						result.setText("9Mobile number: "+dd.getText().toString());
						result.setVisibility(View.VISIBLE);
					}
				if(dd.getText().toString().startsWith("0705")||dd.getText().toString().startsWith("0805")||dd.getText().toString().startsWith("0807")||dd.getText().toString().startsWith("0811")||dd.getText().toString().startsWith("0815")||dd.getText().toString().startsWith("0905"))
					if(dd.getText().toString().length()==11)
						{
							result.setText("GLO number: "+dd.getText().toString());
							result.setVisibility(View.VISIBLE);
					}
				// Airtel here matches only six prefixes. The local branch below also takes 0901,
				// 0907 and 0904.
				if(dd.getText().toString().startsWith("0701")||dd.getText().toString().startsWith("0708")||dd.getText().toString().startsWith("0802")||dd.getText().toString().startsWith("0808")||dd.getText().toString().startsWith("0812")||dd.getText().toString().startsWith("0902"))
					if(dd.getText().toString().length()==11)
						{
							result.setText("Airtel number: "+dd.getText().toString());
							result.setVisibility(View.VISIBLE);
					}
				
			
			}else if(dd.getText().toString().trim().length()>=11)
			{
				// Local-form branch, which sets labels only. An 11-character number with no listed
				// prefix leaves result hidden by that edit's onTextChanged.
				if((dd.getText().toString().startsWith("0703")||dd.getText().toString().startsWith("0706")||(dd.getText().toString().startsWith("0803")||dd.getText().toString().startsWith("0806")||dd.getText().toString().startsWith("0810")||dd.getText().toString().startsWith("0813")||dd.getText().toString().startsWith("0814")||dd.getText().toString().startsWith("0814")||dd.getText().toString().startsWith("0816")||dd.getText().toString().startsWith("0903")||dd.getText().toString().startsWith("0906")))&&dd.getText().toString().length()==11)
					{
						result.setText("MTN number: "+dd.getText().toString());
						result.setVisibility(View.VISIBLE);
					}
				if((dd.getText().toString().startsWith("0809")||(dd.getText().toString().startsWith("0817")||dd.getText().toString().startsWith("0818")||dd.getText().toString().startsWith("0909")||dd.getText().toString().startsWith("0909")))&&dd.getText().toString().length()==11)
                    {
						result.setText("9Mobile number: "+dd.getText().toString());
						result.setVisibility(View.VISIBLE);
					}
				if(dd.getText().toString().startsWith("0705")||dd.getText().toString().startsWith("0805")||dd.getText().toString().startsWith("0807")||dd.getText().toString().startsWith("0811")||dd.getText().toString().startsWith("0815")||dd.getText().toString().startsWith("0905"))
					if(dd.getText().toString().length()==11)
						{
							result.setText("GLO number: "+dd.getText().toString());
							result.setVisibility(View.VISIBLE);
					}
				if((dd.getText().toString().startsWith("0701")||dd.getText().toString().startsWith("0708")||dd.getText().toString().startsWith("0802")||(dd.getText().toString().startsWith("0808")||dd.getText().toString().startsWith("0812")||dd.getText().toString().startsWith("0902")||dd.getText().toString().startsWith("0901")||dd.getText().toString().startsWith("0907")||dd.getText().toString().startsWith("0904")))&&dd.getText().toString().length()==11)
						{result.setText("Airtel number: "+dd.getText().toString());
							result.setVisibility(View.VISIBLE);
					}
			}
		}
	}
	/**
	 * Dialog click handler that opens another package's store page through an ACTION_VIEW intent.
	 */
	class WhatsDirectProListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog,int which)
		{
			Intent a=new Intent();
			a.setAction(Intent.ACTION_VIEW);
				a.setData(Uri.parse("https://play.google.com/store/apps/details?id="+"com.speedoo.whatsDirectPro"));
			startActivity(a);
		}
		/**
		 * Sets the back-press counter to 0 when run.
		 */
		class WhatsDirectExitRunnable implements Runnable{
			@Override
			public void run()
			{
				exit=0;
			}
		}
	}
	/**
	 * When the Timer fires it, run executes on the Timer thread and posts ExitResetRunnable, so
	 * exit is written on the UI thread, as in onBackPressed.
	 */
	class ExitResetTask extends TimerTask{
		@Override
		public void run()
		{
			runOnUiThread(new ExitResetRunnable());
		}
		class ExitResetRunnable implements Runnable{
			@Override
			public void run()
			{
				exit=0;
			}
		}
	}
	/**
	 * onBackPressed schedules this 2000 ms after a first press. The reset it posts turns exit back
	 * to 0, so a later press counts as a first press again.
	 */
	class BackPressTask extends TimerTask{
		@Override
		public void run()
		{
			// runOnUiThread hands the reset to the UI thread, because run executes on the Timer's
			// own thread.
			runOnUiThread(new BackPressExitRunnable());
		}
		class BackPressExitRunnable implements Runnable{
			@Override
			public void run()
			{
				exit=0;
			  }
		  }
		/**
		 * Nested in BackPressTask. When a Timer runs it, it posts AdLoadRunnable to the UI thread.
		 */
		class AdLoadTask extends TimerTask{
			@Override
			public void run()
			{
				runOnUiThread(new AdLoadRunnable());
			  }
			class AdLoadRunnable implements Runnable{
				@Override
				public void run()
				{
					
				}
				}
			}
		}
}
