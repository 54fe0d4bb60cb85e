/*
 * Start screen for the diagram workflow: it reads a groundwater table location and a soil layer
 * count from two fields, then opens the one-layer or two-layer input screen with both values as
 * extras. Pressing launch runs launchInput, which shows a loaded interstitial ad first and leaves
 * navigation to the ad's close listener; that listener's validateAndLaunch repeats the same
 * parsing and branching. With no ad loaded, launchInput navigates at once. A count above 2 or an
 * empty count opens a dialog instead. onCreate must run first, because it sets the language code
 * that picks every localized message, image and help link, and it creates the interstitial.
 */
package epd.com.totalgeosolutions.earthpressurediagrams;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

public class DiagramMain extends AppCompatActivity
{
	TextView defaultButton;
	EditText gwtLocationInput,layersInput;
	ImageView imageView;
	/**
	 * Two-letter device language code, such as "es", read once in onCreate. The validation, dialog
	 * and menu code calls startsWith on it, so it must be set before any of them run.
	 */
	String language;

	//ADMOB
	private InterstitialAd interstitialAd;
	/**
	 * Banner ad that gets a single request in onCreate. The interstitial field above it is shown
	 * by launchInput and reloaded after each close.
	 */
	AdView adView;

	//When button clicked open main epd
	public void btnBackPressed(View view)
	{
		// Same target as coeffpressed. Starting a plain intent leaves this screen on the back
		// stack beneath the new one.
		Intent i = new Intent(DiagramMain.this,CoefficientMain.class);
		startActivity(i);
	}

	//Button rate
	public void btnRatePressed(View view)
	{
		// Opens this app's store page through whatever app handles the view action. ratethisapp
		// and the popup menu's rate item build the same link.
		Intent rateButton = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=epd.com.totalgeosolutions.earthpressurediagrams"));
		startActivity(rateButton);
	}    


	public void btnSharePressed(View view)
	{
		// Plain-text share built from string resources and shown through a chooser, so the user
		// picks the target each time. The popup menu's share item builds the identical intent.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		String body = getResources().getString(R.string.sharetheapp);
		share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.earthpressurefantastic));
		share.putExtra(Intent.EXTRA_TEXT, body);
		startActivity(Intent.createChooser(share, getResources().getString(R.string.sharevia)));
	}    


		
	//Open the coefficient screen
	public void coeffpressed (View view)
	{
		Intent i = new Intent(DiagramMain.this,CoefficientMain.class);
		startActivity(i);
	}
	//Default Button
	public void defaultvalues(View view)
	{
		// Fills both fields with preset values without launching anything. The values are parsed
		// only when launchInput or validateAndLaunch runs.
		EditText gwtlocationinput = findViewById(R.id.etGWTloc);
		EditText layersinput = findViewById(R.id.etnLayers);
		
		gwtlocationinput.setText("1.65");
		layersinput.setText("1");
	
	}


	//*** Diagram_Main after the interstitial ad is closed
	public void validateAndLaunch (){
	
		// Runs from the interstitial's close listener, so the fields are read again here instead
		// of reusing values from launchInput. Whatever the user typed is still in the fields after
		// the ad.
		gwtLocationInput = findViewById(R.id.etGWTloc);
		layersInput = findViewById(R.id.etnLayers);

		double gwtlocationvalue;
		int layersvalue;

		// An empty groundwater field counts as 0, and so does text that is no number, such as a
		// lone ".".
		if(NumberInput.isMissing(gwtLocationInput)) {
			gwtlocationvalue = 0;
		} else {
			gwtlocationvalue = Double.parseDouble(gwtLocationInput.getText().toString());
		}

		//Validate Edit Texts - GWT Location is "Empty" then its value equals 0.0 AND layers is "Empty"

		if (layersInput.getText().toString().equals("")) {

			// With no layer count, this dialog is the only outcome: layersvalue is set to 0 at the
			// end of this block, and 0 matches none of the branches that follow.
			AlertDialog.Builder alertInvalidInput = new AlertDialog.Builder(this);
			String tvMsgHeader = getString(R.string.text_messageHeader);
			String tvMsgOkay = getString(R.string.text_ok);
			alertInvalidInput.setTitle(tvMsgHeader);

			// Each language sets its own message. A language that matches none of these prefixes
			// keeps the English one set here.
			alertInvalidInput.setMessage(Html.fromHtml("Enter the number of layers"));
			if (language.startsWith("es")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Ingrese el número de capas de suelo"));
			}

			if (language.startsWith("fr")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Entrez le nombre de couches de sol"));
			}

			if (language.startsWith("en")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Enter the number of layers"));
			}


			if (language.startsWith("ar")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Enter the number of layers"));
			}

			if (language.startsWith("pt")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Digite o número de camadas do solo"));
			}

			if (language.startsWith("de")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Geben Sie die Anzahl der Bodenschichten ein"));
			}
			// Back and outside taps cannot dismiss the dialog, only the OK button. Its listener is
			// empty, but a positive button still closes the dialog by default.
			alertInvalidInput.setCancelable(false);
			alertInvalidInput.setPositiveButton(tvMsgOkay, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				}
			});

			// The message view is looked up only after show(), because the dialog builds its
			// content then. The movement method makes any link in the message tappable.
			AlertDialog dialogInvalidInput = alertInvalidInput.create();
			dialogInvalidInput.show();
			((TextView) dialogInvalidInput.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

			layersvalue = 0;
		}

		else
		{
			// The field takes digits only. The cast turns a count too large for an int into
			// Integer.MAX_VALUE, which gets the PRO notice. A typed 0 or a negative count matches
			// no branch below, so nothing happens.
			layersvalue = (int) Double.parseDouble(layersInput.getText().toString());
		}

		
		//BRANCH - when layers is 1; go to first input

		if (layersvalue == 1) 
		{

			//GO TO INPUT 1
			Intent i = new Intent(DiagramMain.this, DiagramInputFor1Layer.class);
			// Extra keys and types must match what the receiving screen reads: a double under
			// GWTLocation and an int under NUMSoilLayers. Example: fields "2.5" and "1" pass 2.5
			// and 1 to the one-layer screen.
			i.putExtra("GWTLocation", gwtlocationvalue);
			i.putExtra("NUMSoilLayers", layersvalue);
			startActivity(i);
			

		}

		// Separate ifs work here without else because layersvalue can satisfy at most one of the
		// conditions: equal to 1, equal to 2, or greater than 2.
		if (layersvalue == 2) 
		{

			//GO TO INPUT 2
			Intent i = new Intent(DiagramMain.this, DiagramInputFor2Layers.class);
			i.putExtra("GWTLocation", gwtlocationvalue);
			i.putExtra("NUMSoilLayers", layersvalue);
			startActivity(i);

		}

	
		//For PRO Version with more than 2 layers - Pop UP that shows market that shows PRO Version
		if (layersvalue > 2) 
		{
			// Built like the empty-count dialog, but the message holds a store link. The movement
			// method set after show() is what makes that link open when tapped.
			AlertDialog.Builder alertInvalidInput = new AlertDialog.Builder(this);
			String tvMsgHeader = getString(R.string.text_messageHeader);
			String tvMsgOkay = getString(R.string.text_ok);
			alertInvalidInput.setTitle(tvMsgHeader);
			// English unless the device language has its own message below
			alertInvalidInput.setMessage(Html.fromHtml("For layers > 2, please use the <a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">PRO Version</a> of the App."));

			if (language.startsWith("es")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Para capas de suelo > 2, utilice la <a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">versión PRO</a> of the App."));
			}

			if (language.startsWith("fr")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Pour les couches de sol> 2, veuillez utiliser la <a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">version PRO</a> of the App."));
			}

			if (language.startsWith("en")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("For layers > 2, please use the <a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">PRO Version</a> of the App."));
			}

			if (language.startsWith("ar")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("For layers > 2, please use the <a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">PRO Version</a> of the App."));
			}
			if (language.startsWith("pt")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Para camadas de solo> 2, por favor use a <a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">versão PRO</a> of the App."));
			}

			if (language.startsWith("de")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Für Bodenschichten> 2 verwenden Sie bitte die <a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">PRO-Version</a> of the App."));
			}
			alertInvalidInput.setCancelable(false);
			alertInvalidInput.setPositiveButton(tvMsgOkay, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				}
			});

			AlertDialog dialogInvalidInput = alertInvalidInput.create();
			dialogInvalidInput.show();
			((TextView) dialogInvalidInput.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

		}

	}//Method - Validate and Launch***

	//*** Diagram_Main before the interstitial ad
	public void launchInput(View view)
	{
		// Entry point for the launch button. It relies on onCreate having set interstitialAd and
		// language. Parsing and branching match validateAndLaunch, except that the one- and
		// two-layer branches may hand off to the interstitial instead of navigating.
		gwtLocationInput = findViewById(R.id.etGWTloc);
		layersInput = findViewById(R.id.etnLayers);
		
		double gwtlocationvalue;
		int layersvalue;
		
		// Same groundwater rule as in validateAndLaunch: when NumberInput reports the field
		// missing the value is 0, otherwise the text is parsed as a double.
		if(NumberInput.isMissing(gwtLocationInput)) {
			gwtlocationvalue = 0;
		} else {
			gwtlocationvalue = Double.parseDouble(gwtLocationInput.getText().toString());
		}
		
		//Validate Edit Texts - GWT Location is "Empty" then its value equals 0.0 AND layers is "Empty"
		
		if (layersInput.getText().toString().equals("")) {
			
			AlertDialog.Builder alertInvalidInput = new AlertDialog.Builder(this);
			String tvMsgHeader = getString(R.string.text_messageHeader);
			String tvMsgOkay = getString(R.string.text_ok);
			alertInvalidInput.setTitle(tvMsgHeader);
			alertInvalidInput.setMessage(Html.fromHtml("Enter the number of layers"));
			
			if (language.startsWith("es")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Ingrese el número de capas de suelo"));
			}

			if (language.startsWith("fr")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Entrez le nombre de couches de sol"));
			}

			if (language.startsWith("en")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Enter the number of layers"));
			}

			
			if (language.startsWith("ar")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Enter the number of layers"));
			}
			
			if (language.startsWith("pt")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Digite o número de camadas do solo"));
			}
			
			if (language.startsWith("de")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Geben Sie die Anzahl der Bodenschichten ein"));
			}
			alertInvalidInput.setCancelable(false);
			alertInvalidInput.setPositiveButton(tvMsgOkay, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
			});

			AlertDialog dialogInvalidInput = alertInvalidInput.create();
			dialogInvalidInput.show();
			((TextView) dialogInvalidInput.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

			// Same empty-count outcome as in validateAndLaunch: the 0 makes every branch below
			// skip, so only the dialog appears.
			layersvalue = 0;
		}
		
		else
		{
			// Parsing as a double and then casting to int drops any fraction. Text such as "2.9"
			// would become 2 and open the two-layer screen.
			layersvalue = (int) Double.parseDouble(layersInput.getText().toString());
		}

		//BRANCH - when layers is 1; go to first input
		
		if (layersvalue == 1) 
		{
			
			//GO TO INPUT 1
			if (interstitialAd.isLoaded()) 
			{
				// Showing the ad ends this branch. Navigation then happens in onAdClosed, which
				// calls validateAndLaunch to re-read the fields and start the matching screen.
				interstitialAd.show();
						
			} 
			else 
			
			{
								
				// No ad is loaded yet, so the screen starts at once with the values parsed here.
				Intent i = new Intent(DiagramMain.this, DiagramInputFor1Layer.class);
				i.putExtra("GWTLocation", gwtlocationvalue);
				i.putExtra("NUMSoilLayers", layersvalue);
				startActivity(i);
				
			}
			
		}
		
		// Same hand-off as the one-layer branch. A single close listener serves both, because
		// validateAndLaunch picks the screen again from the field text.
		if (layersvalue == 2) 
		{
				
				//GO TO INPUT 2
				if (interstitialAd.isLoaded()) 
				{
					interstitialAd.show();
							
				} 
				else 
				
				{
									
					Intent i = new Intent(DiagramMain.this, DiagramInputFor2Layers.class);
					i.putExtra("GWTLocation", gwtlocationvalue);
					i.putExtra("NUMSoilLayers", layersvalue);
					startActivity(i);
					
				}
				
			}
		
		//For PRO Version with more than 2 layers - Pop UP that shows market that shows PRO Version
		if (layersvalue > 2) 
		{
			// A count above 2 never shows the ad and never navigates; it only opens this dialog.
			AlertDialog.Builder alertInvalidInput = new AlertDialog.Builder(this);
			String tvMsgHeader = getString(R.string.text_messageHeader);
			String tvMsgOkay = getString(R.string.text_ok);
			alertInvalidInput.setTitle(tvMsgHeader);
			alertInvalidInput.setMessage(Html.fromHtml("For layers > 2, please use the <a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">PRO Version</a> of the App."));
			
			if (language.startsWith("es")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Para capas de suelo > 2, utilice la <a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">versión PRO</a> of the App."));
			}

			if (language.startsWith("fr")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Pour les couches de sol> 2, veuillez utiliser la <a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">version PRO</a> of the App."));
			}

			if (language.startsWith("en")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("For layers > 2, please use the <a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">PRO Version</a> of the App."));
			}

			
			if (language.startsWith("ar")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("For layers > 2, please use the <a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">PRO Version</a> of the App."));
			}
			if (language.startsWith("pt")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Para camadas de solo> 2, por favor use a <a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">versão PRO</a> of the App."));
			}
			
			if (language.startsWith("de")) 
			{
				alertInvalidInput.setMessage(Html.fromHtml("Für Bodenschichten> 2 verwenden Sie bitte die <a href=\"https://play.google.com/store/apps/details?id=epd.com.epd.epdprolanguages\">PRO-Version</a> of the App."));
			}
			alertInvalidInput.setCancelable(false);
			alertInvalidInput.setPositiveButton(tvMsgOkay, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
			});

			AlertDialog dialogInvalidInput = alertInvalidInput.create();
			dialogInvalidInput.show();
			((TextView) dialogInvalidInput.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
			
	}
	
	}//Method



	//***onCreate***
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Order matters: the layout must be set before any findViewById, and the fields must be
		// found before saved text is restored into them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diagram_main);

		
		defaultButton = findViewById(R.id.btnDefault);
		defaultButton.setPaintFlags(defaultButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		imageView = findViewById(R.id.imageView);
		
		// getLanguage returns the language code alone, so a locale such as fr_CA still matches
		// "fr". For a language outside the six listed, no image resource is set here.
		language = Locale.getDefault().getLanguage();
		if (language.startsWith("es")) 
		{
			imageView.setImageResource(R.drawable.retainingwall_es_4);
		}

		if (language.startsWith("fr")) 
		{
			imageView.setImageResource(R.drawable.retainingwall_fr_4);
		}
		
		if (language.startsWith("en")) 
		{
			imageView.setImageResource(R.drawable.retainingwall4);
		}
		
		if (language.startsWith("ar")) 
		{
			imageView.setImageResource(R.drawable.retainingwall_ar_4);
		}
		
		if (language.startsWith("pt")) 
		{
			imageView.setImageResource(R.drawable.retainingwall_pt_4);
		}
		
		if (language.startsWith("de")) 
		{
			imageView.setImageResource(R.drawable.retainingwall_de_4);
		}
		
		//Default button add underline
		defaultButton = findViewById(R.id.btnDefault);
		defaultButton.setPaintFlags(defaultButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		// The same field references are read later by onSaveInstanceState.
		gwtLocationInput = findViewById(R.id.etGWTloc);
		layersInput = findViewById(R.id.etnLayers);
		
		//ADMOB - Initialize the Google Mobile Ads SDK
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		// The banner gets one request here; nothing else in this class requests it again.
		adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);		
		
		// Puts back the text that onSaveInstanceState stored under the same two keys, for example
		// after a rotation.
		if (savedInstanceState != null)
		{
			String gwtlocationfromsavedInstance = savedInstanceState.getString("gwtkey");
			String layersfromsavedInstance = savedInstanceState.getString("layerskey");
			gwtLocationInput.setText(gwtlocationfromsavedInstance);
			layersInput.setText(layersfromsavedInstance);
		}
		
		//BRANCH - when layers is empty it defaults to 1
		
		double gwtlocationvalue;
		int layersvalue;
		
		if(NumberInput.isMissing(gwtLocationInput)) {
			gwtlocationvalue = 0.0;
		} else {
			gwtlocationvalue = Double.parseDouble(gwtLocationInput.getText().toString());
		}
		
		// Unlike the two launch methods, an empty count is taken as 1 here rather than 0.
		if(layersInput.getText().toString().equals("")) {
			layersvalue = 1;
		} else {
			layersvalue = (int) Double.parseDouble(layersInput.getText().toString());
		}
		
		if (layersvalue == 1) 
		{
			
			//GO TO INPUT 1
			Intent i = new Intent(DiagramMain.this, DiagramInputFor1Layer.class);
			i.putExtra("GWTLocation", gwtlocationvalue);
			i.putExtra("NUMSoilLayers", layersvalue);
		
		}
		
		if (layersvalue == 2) 
		{
			
			//GO TO INPUT 2
			Intent i = new Intent(DiagramMain.this, DiagramInputFor2Layers.class);
			i.putExtra("GWTLocation", gwtlocationvalue);
			i.putExtra("NUMSoilLayers", layersvalue);
		
		}	
		
		

		//ADMOB - Interstitial
		interstitialAd = new InterstitialAd(this);
		// The interstitial is created and its first load requested here, so launchInput finds it
		// non-null. isLoaded stays false until this load completes, which is why launchInput keeps
		// a direct-navigation fallback.
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.loadAd(new AdRequest.Builder().build());
		
		// This listener fires on every close, whichever branch of launchInput showed the ad.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() 
			{
								
				//When the interstitial is closed, validate the inputs and continue
				validateAndLaunch();
				// A shown interstitial cannot be shown again, so a fresh one is requested after
				// each close for the next launch.
				interstitialAd.loadAd(new AdRequest.Builder().build());

				
			}
		});

	
	}//on create
	//***onCreate***

	@Override
	public void onSaveInstanceState(Bundle outstate)
	{
		// Saves the raw text rather than parsed numbers, so an empty or partial entry comes back
		// unchanged in onCreate. The keys must match the ones read there.
		outstate.putString("gwtkey", gwtLocationInput.getText().toString());
		outstate.putString("layerskey", layersInput.getText().toString());

		// This will ensure your activity will still work if an orientation
		// change occurs
		super.onSaveInstanceState(outstate);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Using getMenuInflater to access the structure of the menu
			MenuInflater inflater = getMenuInflater();
			//MenuInflater is from the xml that has the menu structure
			inflater.inflate(R.menu.menu, menu);

			// Inflates the same menu resource that onPopupButtonClick uses, this time into the
			// activity's options menu.
			return super.onCreateOptionsMenu(menu);
	} 


	@SuppressWarnings("deprecation")
	public void onPopupButtonClick(View button)
	{
			// Popup anchored to the tapped view. The id checks in the listener below handle each
			// item.
			PopupMenu popup = new PopupMenu(this, button);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.menu, popup.getMenu());

			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
			{

				@SuppressWarnings("deprecation")
				@Override
				public boolean onMenuItemClick(MenuItem item)
				{

					// for video help
					if (item.getItemId() == R.id.menu_help)
					{

						// Help opens a video link chosen by language. Arabic gets the English
						// link, and a language outside the six listed starts nothing.
						if (language.startsWith("en")) 
						{
							Intent helpVideo = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/video/en"));
							startActivity(helpVideo);
						}

						if (language.startsWith("es")) 
						{
							Intent helpVideo = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/video/es"));
							startActivity(helpVideo);
						}
						
						if (language.startsWith("pt")) 
						{
							Intent helpVideo = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/video/pt"));
							startActivity(helpVideo);
						}
						
						if (language.startsWith("fr")) 
						{
							Intent helpVideo = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/video/fr"));
							startActivity(helpVideo);
						}
						
						if (language.startsWith("de")) 
						{
							Intent helpVideo = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/video/de"));
							startActivity(helpVideo);
						}
						
						if (language.startsWith("ar")) 
						{
							Intent helpVideo = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/video/en"));
							startActivity(helpVideo);
						}

					}


					// Same share intent as btnSharePressed.
					if (item.getItemId() == R.id.menu_share)
					{
						Intent share = new Intent(Intent.ACTION_SEND);
						share.setType("text/plain");
						String body = getResources().getString(R.string.sharetheapp);
						share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.earthpressurefantastic));
						share.putExtra(Intent.EXTRA_TEXT, body);
						startActivity(Intent.createChooser(share, getResources().getString(R.string.sharevia)));
					}
					


					if (item.getItemId() == R.id.menu_otherapps)
					{
						Intent otherApps = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
						startActivity(otherApps);

					}
					if(item.getItemId()==R.id.menu_ratethisapp){
						Intent rateButton = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=epd.com.totalgeosolutions.earthpressurediagrams"));
						startActivity(rateButton);
					}

					// SENDTO with a mailto URI limits the chooser to mail apps and fills in the
					// recipient, subject and body.
					if(item.getItemId()==R.id.menu_email_developer){
						Intent i =new Intent(Intent.ACTION_SENDTO,
								Uri.fromParts("mailto", "support@mail.example", null));
						i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.emailsubject));
						i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.emailbodyheader));
						startActivity(Intent.createChooser(i, getResources().getString(R.string.sendemail)));
					}

					// Information dialog with a single OK button; its cancel() call closes it.
					if(item.getItemId()==R.id.menu_aboutAPP){

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DiagramMain.this);
						String tvAboutMsg = getResources().getString(R.string.aboutAPPmessage);
						String tvAboutOkay = getResources().getString(R.string.okaytext);

						alertDialogBuilder
						.setMessage(tvAboutMsg)
						.setCancelable(false)
						.setPositiveButton(
						tvAboutOkay,
						new DialogInterface.OnClickListener()
						{
		
							public void onClick(DialogInterface dialog, int id)
							{
								// if this button is clicked, close
								// the dialog
								dialog.cancel();
							}
						});


						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();
						// show it
						alertDialog.show();
					}

					// Returns true for every item, including ids that none of the checks match, so
					// the popup treats each click as handled.
					return true;
				}

			});

			popup.show();
	}


		
	/**
	 * Same store link as btnRatePressed, behind a separate click handler.
	 */
	public void ratethisapp(View view)
	{
		Intent rateButton = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=epd.com.totalgeosolutions.earthpressurediagrams"));
		startActivity(rateButton);		
	}
		
	/**
	 * Opens the developer's store listing, as the popup menu's other-apps item does.
	 */
	public void otherapps(View view)
	{
		Intent otherApps = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
		startActivity(otherApps);
	}


}
