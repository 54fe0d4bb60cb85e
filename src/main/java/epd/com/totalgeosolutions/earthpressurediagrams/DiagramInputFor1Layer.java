/*
 * Collects the inputs for one soil layer (height, cohesion, friction angle and unit weight), plus
 * an optional surcharge, an optional wall friction and the chosen pressure theory and state, then
 * sends them to DiagramPlotFor1Layer. launchPlot checks the required fields, parses the text into
 * the float fields and adds the groundwater position and layer count taken from the intent that
 * opened this activity. onCreate has to run first, because it sets the language field that the
 * help entry of the popup menu reads and it picks the localized wall picture. The other handlers
 * open other screens, store pages, a share chooser, an email chooser and an about dialog.
 */
package epd.com.totalgeosolutions.earthpressurediagrams;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

public class DiagramInputFor1Layer extends AppCompatActivity
{

    /**
     * Given an ad request in onCreate once the ads SDK has been initialized.
     */
    AdView adView;

    /**
     * Its public void, single-View signature is the form an XML onClick attribute needs; it opens
     * DiagramMain the same way diagrampressed does.
     */
    public void btnBackPressed(View v)
    {

        Intent inputIntent = new Intent(DiagramInputFor1Layer.this, DiagramMain.class);

        startActivity(inputIntent);

    }

    public void btnRatePressed(View v)
    {

        // Opens the same store page as ratethisapp and the popup menu's rate entry.
        Intent ratethisapp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/apps/details?id=app.example.diagrams"));

        startActivity(ratethisapp);


    }

    public void btnSharePressed(View v)
    {

        String sharebody = "";
        String sharesubject = "";

        // The share text and subject come from string resources, so they follow the device
        // language; createChooser shows the app picker each time, even if the user has set a
        // default.
        Intent shareapp = new Intent(Intent.ACTION_SEND);
        shareapp.setType("text/plain");

        sharebody = getResources().getString(R.string.sharetheapp);
        sharesubject = getResources().getString(R.string.earthpressurefantastic);


        shareapp.putExtra(Intent.EXTRA_SUBJECT, sharesubject);
        shareapp.putExtra(Intent.EXTRA_TEXT, sharebody);

        startActivity(Intent.createChooser(shareapp, getResources().getString(R.string.sharevia)));

    }

    //FOR MENU PULL DOWN
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        // Uses the same menu resource as onPopupButtonClick; Activity.onCreateOptionsMenu returns
        // true, so the inflated menu is shown.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);


    }

    //NEXT THE RADIO BUTTON AND ANY INPUT ONCLICK METHODS

    RadioButton activeRadio;
    RadioButton passiveRadio;
    RadioButton rankineRadio;
    RadioButton coulombRadio;

    RadioGroup theoryGroup;
    RadioGroup stateGroup;

    /**
     * theoryChoice holds 1 for Rankine and 2 for Coulomb; stateChoice holds 1 for active and 2 for
     * passive, and 0 in both means nothing chosen yet. launchPlot never resets them, so when no
     * button is checked the value from an earlier launch is sent again.
     */
    int theoryChoice = 0;
    int stateChoice = 0;

    /**
     * Filled from the text fields on every successful launchPlot call and sent straight on as
     * float extras.
     */
    float wallHeight;
    float cohesion;
    float frictionAngle;
    float unitWeight;
    float surcharge;
    float wallFriction;

    TextView defaultButton;

    ImageView wallImage;

    /**
     * Language code of the default locale, read once in onCreate; compared by prefix, for example
     * "fr" for French.
     */
    String language;

    /**
     * Entry point for the plot button: a missing required value shows a dialog and returns;
     * otherwise the method parses the fields, reads the radio groups and starts the plot activity.
     */
    public void launchPlot(View v)
    {

        //GWT position and number of soil layers are passed on to the plot
        double GWTposition = 0.0;
        int numSoilLayers = 0;

        Intent intent = getIntent();

        // The getters return the given defaults, 0.0 and 0, when the launching intent lacks these
        // extras, and the values are passed on unchanged.
        GWTposition = intent.getDoubleExtra("GWTLocation", GWTposition);
        numSoilLayers = intent.getIntExtra("NUMSoilLayers", numSoilLayers);


        EditText layer1height = findViewById(R.id.eth1);
        EditText layer1coh = findViewById(R.id.etc1);
        EditText layer1phi = findViewById(R.id.etphi1);
        EditText layer1gamma = findViewById(R.id.etdensity1);

        AlertDialog popup;

        // The all-empty case is tested first so that a blank form gets one combined message
        // instead of the height-only one. The checks test for a missing number (empty text, or text
        // such as a lone "."), not for a value of zero, so "0" gets past them.
        if (NumberInput.isMissing(layer1height) && NumberInput.isMissing(layer1coh) &&
                NumberInput.isMissing(layer1phi) &&
                NumberInput.isMissing(layer1gamma))
        {

            ////alert

            AlertDialog.Builder confirmation = new AlertDialog.Builder(this);
            // The message names h1, phi1 and density1 but not cohesion, because an empty cohesion
            // is allowed and becomes 0 further down.
            confirmation.setMessage("h1, phi1, density1, CANNOT be zero").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    // setCancelable(false) blocks closing with the back key or by touching
                    // outside, so this button is the only way to close the dialog.
                    dialog.cancel();
                }
            });

            popup = confirmation.create();

            popup.setTitle("Data required");
            popup.show();
            // Returning here keeps Float.parseFloat from ever seeing an empty field.
            return;


        }
        else if (NumberInput.isMissing(layer1height))
        {
            //ALERT
            AlertDialog.Builder confirmation = new AlertDialog.Builder(this);
            // Only the first missing field, in the order height, phi, density, gets a message:
            // with the height filled in and phi and density both empty, the user sees just the
            // phi1 message.
            confirmation.setMessage("h1 CANNOT be zero").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });

            popup = confirmation.create();

            popup.setTitle("Data required");
            popup.show();
            return;


        }
        else if (NumberInput.isMissing(layer1phi))
        {

            //ALERT
            AlertDialog.Builder confirmation = new AlertDialog.Builder(this);
            confirmation.setMessage("phi1 CANNOT be zero").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });

            popup = confirmation.create();

            popup.setTitle("Data required");
            popup.show();
            return;


        }
        else if (NumberInput.isMissing(layer1gamma))
        {

            //ALERT
            AlertDialog.Builder confirmation = new AlertDialog.Builder(this);
            confirmation.setMessage("Density1 CANNOT be zero").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });

            popup = confirmation.create();

            popup.setTitle("Data required");
            popup.show();
            return;


        }
        else
        {
            //cohesion defaults to 0 when left empty
            if (NumberInput.isMissing(layer1coh))
            {
                // With the cohesion field empty, "2.5" in the height field gives wallHeight 2.5
                // and cohesion 0.
                wallHeight = Float.parseFloat(layer1height.getText().toString());
                cohesion = 0;

            }
            else
            {
                wallHeight = Float.parseFloat(layer1height.getText().toString());
                cohesion = Float.parseFloat(layer1coh.getText().toString());

            }

            // Float.parseFloat accepts forms such as "30", "30.0" or "3e1". Text it cannot read,
            // which would throw NumberFormatException, is stopped by the checks above.
            frictionAngle = Float.parseFloat(layer1phi.getText().toString());
            unitWeight = Float.parseFloat(layer1gamma.getText().toString());
        }

        theoryGroup = findViewById(R.id.RGeptheory);

        // getCheckedRadioButtonId returns -1 when no button is checked, which matches neither
        // branch, so theoryChoice keeps its old value.
        if (theoryGroup.getCheckedRadioButtonId() == R.id.rankine)
        {
            theoryChoice = 1;

        }
        else if (theoryGroup.getCheckedRadioButtonId() == R.id.coulomb)
        {
            theoryChoice = 2;

        }

        stateGroup = findViewById(R.id.RGepstate);

        // Same pattern as the theory group: -1 for no checked button leaves stateChoice unchanged.
        if (stateGroup.getCheckedRadioButtonId() == R.id.active)
        {
            stateChoice = 1;

        }
        else if (stateGroup.getCheckedRadioButtonId() == R.id.passive)
        {
            stateChoice = 2;

        }

        EditText surchargeInput = findViewById(R.id.etsurcharge);

        // The surcharge is optional; an empty field sends 0 rather than stopping the launch.
        if (NumberInput.isMissing(surchargeInput))

        {
            surcharge = 0;
        }
        else
        {
            surcharge = Float.parseFloat(surchargeInput.getText().toString());


        }

        EditText wallFrictionInput = findViewById(R.id.etwallfriction);

        // The wall friction is optional in the same way and defaults to 0.
        if (NumberInput.isMissing(wallFrictionInput))

        {
            wallFriction = 0;
        }
        else
        {
            wallFriction = Float.parseFloat(wallFrictionInput.getText().toString());


        }


        // The receiving activity must read each key with a getter of the same type: float for H1
        // to SURCHARGE, double for GWTLocation, int for NUMSoilLayers and the two choices.
        Intent intent1 = new Intent(DiagramInputFor1Layer.this, DiagramPlotFor1Layer.class);

        intent1.putExtra("GWTLocation", GWTposition);
        intent1.putExtra("NUMSoilLayers", numSoilLayers);

        intent1.putExtra("H1", wallHeight);
        intent1.putExtra("C1", cohesion);
        intent1.putExtra("PHI1", frictionAngle);
        intent1.putExtra("DENSITY1", unitWeight);
        intent1.putExtra("CHECKSTATE", stateChoice);
        intent1.putExtra("CHECKTHEORY", theoryChoice);
        intent1.putExtra("WALLFRICTION", wallFriction);
        intent1.putExtra("SURCHARGE", surcharge);


        startActivity(intent1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or the lookups find no views.
        setContentView(R.layout.diagram_input_1layer);

        activeRadio = findViewById(R.id.active);
        passiveRadio = findViewById(R.id.passive);
        rankineRadio = findViewById(R.id.rankine);
        coulombRadio = findViewById(R.id.coulomb);


        wallImage = findViewById(R.id.imageView);

        language = Locale.getDefault().getLanguage();

        // The checks are separate ifs on distinct prefixes, so at most one image applies; a
        // language outside these six, for example "it", keeps the image the layout sets.
        if (language.startsWith("es"))
        {
            wallImage.setImageResource(R.drawable.retainingwall_es_input1);
        }

        if (language.startsWith("fr"))
        {
            wallImage.setImageResource(R.drawable.retainingwall_fr_input1);
        }

        if (language.startsWith("en"))
        {
            wallImage.setImageResource(R.drawable.retainingwall_input1);
        }

        if (language.startsWith("ar"))
        {
            wallImage.setImageResource(R.drawable.retainingwall_ar_input1);
        }

        if (language.startsWith("de"))
        {
            wallImage.setImageResource(R.drawable.retainingwall_de_input1);
        }

        if (language.startsWith("pt"))
        {
            wallImage.setImageResource(R.drawable.retainingwall_pt_input1);
        }


        // The SDK is initialized before the first loadAd call further down.
        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");

        adView = this.findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        defaultButton = findViewById(R.id.btnDefault);
        // OR-ing in the flag keeps the existing paint flags and adds only the underline.
        defaultButton.setPaintFlags(defaultButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    /**
     * Writes sample values as text into the four layer fields, so launchPlot parses them exactly
     * like typed input; the surcharge and wall friction fields are left as they are.
     */
    public void defaultvalues(View view)
    {
        EditText layer1height = findViewById(R.id.eth1);
        EditText layer1coh = findViewById(R.id.etc1);
        EditText layer1phi = findViewById(R.id.etphi1);
        EditText layer1gamma = findViewById(R.id.etdensity1);

        layer1height.setText("1.65");
        layer1coh.setText("5.0");
        layer1phi.setText("30.0");
        layer1gamma.setText("18.0");
    }

    //FOR PULLING OTHER ACTIVITIES
    public void otherapps(View view) {

        // Opens a store page listing the developer's apps in a browser or store app.
        Intent otherapps = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/dev?id=example-developer"));
        startActivity(otherapps);
    }

    public void ratethisapp(View view) {

        Intent ratethisapp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/apps/details?id=app.example.diagrams"));
        startActivity(ratethisapp);


    }

    /**
     * Opens DiagramMain, the same target as btnBackPressed.
     */
    public void diagrampressed(View view) {

        Intent diagram = new Intent(DiagramInputFor1Layer.this, DiagramMain.class);
        startActivity(diagram);
    }


    /**
     * Switches to CoefficientMain, the coefficient screen.
     */
    public void coeffpressed(View view) {
        Intent coeffactivity = new Intent(DiagramInputFor1Layer.this, CoefficientMain.class);
        startActivity(coeffactivity);
    }

    public void onPopupButtonClick(View button)
    {

        // The menu is anchored to the pressed view and inflated from the same resource as the
        // options menu.
        PopupMenu popup = new PopupMenu(this, button);
        popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {

                int menuID = item.getItemId();


                if (menuID == R.id.menu_help)
                {

                    // Each language opens its own help link; Arabic opens the English one, and a
                    // language outside these six opens nothing.
                    if (language.startsWith("en"))
                    {
                        Intent youtubeinput = new Intent(Intent.ACTION_VIEW, Uri.parse("https://videos.example/help-en"));
                        startActivity(youtubeinput);
                    }

                    if (language.startsWith("es"))
                    {
                        Intent youtubeinput = new Intent(Intent.ACTION_VIEW, Uri.parse("https://videos.example/help-es"));
                        startActivity(youtubeinput);
                    }


                    if (language.startsWith("pt"))
                    {
                        Intent youtubeinput = new Intent(Intent.ACTION_VIEW, Uri.parse("https://videos.example/help-pt"));
                        startActivity(youtubeinput);
                    }

                    if (language.startsWith("fr"))
                    {
                        Intent youtubeinput = new Intent(Intent.ACTION_VIEW, Uri.parse("https://videos.example/help-fr"));
                        startActivity(youtubeinput);
                    }

                    if (language.startsWith("de"))
                    {
                        Intent youtubeinput = new Intent(Intent.ACTION_VIEW, Uri.parse("https://videos.example/help-de"));
                        startActivity(youtubeinput);
                    }

                    if (language.startsWith("ar"))
                    {
                        Intent youtubeinput = new Intent(Intent.ACTION_VIEW, Uri.parse("https://videos.example/help-en"));
                        startActivity(youtubeinput);
                    }


                }



                if (menuID == R.id.menu_share)
                {

                //SHARE
                String sharebody = "";
                String sharesubject = "";


                // Same share intent as btnSharePressed, built here inside the menu listener.
                Intent shareapp = new Intent(Intent.ACTION_SEND);
                shareapp.setType("text/plain");

                sharebody = getResources().getString(R.string.sharetheapp);
                sharesubject = getResources().getString(R.string.earthpressurefantastic);


                shareapp.putExtra(Intent.EXTRA_SUBJECT, sharesubject);
                shareapp.putExtra(Intent.EXTRA_TEXT, sharebody);

                startActivity(Intent.createChooser(shareapp, getResources().getString(R.string.sharevia)));

            }
                if (menuID == R.id.menu_otherapps)
                {

                Intent otherapps = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/apps/developer?id=example-developer"));
                startActivity(otherapps);

            }
                if (menuID == R.id.menu_ratethisapp)
                {

                Intent ratethisapp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/apps/details?id=app.example.diagrams"));
                startActivity(ratethisapp);

            }
                if (menuID == R.id.menu_email_developer)
                {

                String emailsubject = getResources().getString(R.string.emailsubject);

                String emailbodyheader = getResources().getString(R.string.emailbodyheader);

                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email,
                // with the address already filled in.
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@developer.example", null));
                i.putExtra(Intent.EXTRA_SUBJECT, emailsubject);
                i.putExtra(Intent.EXTRA_TEXT, emailbodyheader);
                startActivity(Intent.createChooser(i, getResources().getString(R.string.sendemail)));


            }

                if (menuID == R.id.menu_aboutAPP)
                {

                    // The outer class name is needed because a bare this here would be the
                    // listener, which is not a Context.
                    AlertDialog.Builder confirmation = new AlertDialog.Builder(DiagramInputFor1Layer.this);
                    String aboutapp = getResources().getString(R.string.aboutAPPmessage);
                    String okaytext = getResources().getString(R.string.okaytext);

                    // The message and button text come from string resources, so the dialog
                    // follows the device language.
                    confirmation.setMessage(aboutapp).setCancelable(false).setPositiveButton(okaytext, new
                            DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.cancel();
                        }
                    });

                    AlertDialog popup = confirmation.create();
                    popup.show();


                }
                // Returns true for every item, even one that matches no branch, which marks the
                // click as handled.
                return true;

        }


        });
        // The listener is attached before the menu is shown, so the first tap is already handled.
        popup.show();


    }


}
