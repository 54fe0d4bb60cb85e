/*
 * Collects the soil data for a two-layer earth pressure diagram, checks that the required values
 * were entered, and opens DiagramPlotFor2Layers with them. onCreate sets up the screen: it picks a
 * wall picture for the device language, loads a banner ad and underlines the default-values text.
 * launchPlot reads the values entered on screen, two extras from the intent that started this
 * screen, and the theory and state choices. It stores them in the class fields and forwards them
 * as extras. The language field is set in onCreate and later read by the popup help menu. The
 * remaining handlers open the store listing, a share chooser, an email chooser, the coefficient
 * screen or the main diagram screen.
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

/**
 * The parsed inputs live in fields rather than locals, so a value keeps what the last launchPlot
 * call wrote until the next call overwrites it.
 */
public class DiagramInputFor2Layers extends AppCompatActivity {


    public void btnBackPressed (View view){
        // This starts a new DiagramMain instead of finishing this one, so this screen stays on
        // the back stack.
        Intent intent = new Intent(this, DiagramMain.class);
        startActivity(intent);
    }

    /**
     * Opens this app's store listing through ACTION_VIEW, so whichever installed app handles the
     * link shows it.
     */
    public void btnRatePressed (View view){
        String url = "https://play.google.com/store/apps/details?id=epd.com.totalgeosolutions.earthpressurediagrams";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Shares a plain-text message. createChooser makes the system show the app picker each time
     * instead of reusing a remembered default.
     */
    public void btnSharePressed (View view) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String message = getResources().getString(R.string.sharetheapp);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString (R.string.earthpressurefantastic));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString (R.string.sharevia)));
    }




    /* TEXTVIEW: "Default values" */
    TextView btnDefault;

    /** "Default values" method */
    public void defaultvalues (View view){
        // Fills all eight layer fields with a complete sample set, so a following launchPlot
        // passes every check and parses, for example, h1 = 1.65 and phi2 = 25.0. Surcharge and
        // wall friction are not touched and keep whatever the user typed.
        EditText eth1 = findViewById(R.id.eth1);
        EditText etc1 = findViewById(R.id.etc1);
        EditText etphi1 = findViewById(R.id.etphi1);
        EditText etdensity1 = findViewById(R.id.etdensity1);
        EditText eth2 = findViewById(R.id.eth2);
        EditText etc2 = findViewById(R.id.etc2);
        EditText etphi2 = findViewById(R.id.etphi2);
        EditText etdensity2 = findViewById(R.id.etdensity2);
        eth1.setText("1.65");
        etc1.setText("5.0");
        etphi1.setText("30.0");
        etdensity1.setText("18.0");
        eth2.setText("2.2");
        etc2.setText("10.0");
        etphi2.setText("25.0");
        etdensity2.setText("16.0");
    }

    /** RadioGroup: "Theory" */
    RadioGroup theoryGroup;
    RadioButton rankineRadio;
    RadioButton coulombRadio;
    /**
     * Stays 0 until launchPlot maps the checked theory button to 1 (rankine) or 2 (coulomb). It is
     * sent to the plot screen as CHECKTHEORY.
     */
    int theory = 0;

    /** RadioGroup: "State" */
    RadioGroup stateGroup;
    RadioButton activeRadio;
    RadioButton passiveRadio;
    /**
     * Stays 0 until launchPlot maps the checked state button to 1 (active) or 2 (passive). It is
     * sent as CHECKSTATE.
     */
    int state = 0;

    /** ImageView */
    ImageView imageView;
    /**
     * Language code of the default locale, read in onCreate. The help menu item compares it by
     * prefix to choose a video.
     */
    String language;

    /** Soil properties */
    float wallFriction;
    /**
     * Both fall back to 0 when their field is blank, so the plot screen always receives a number
     * for them.
     */
    float surcharge;
    /**
     * Written only inside launchPlot's final else branch, after every required field passed its
     * check, and then sent unchanged as float extras.
     */
    float h1,h2,c1,c2,phi1,phi2,density1,density2;


    /** Diagram* Activity */
    public void diagrampressed (View view){
        // Starts a new DiagramMain on top of this screen, the same as btnBackPressed.
        Intent intent = new Intent (this, DiagramMain.class);
        startActivity (intent);
    }

    /** Launch plot */
    public void launchPlot(View view){

        /** GET INTENT EXTRAS FROM CALLER */

        /** GWTlocation */
        double GWTLocation = getIntent().getDoubleExtra("GWTLocation", 0);


        /** NUMSoilLayers */
        int NUMSoilLayers = getIntent().getIntExtra("NUMSoilLayers", 0);


        /** H1, H2 */
        /**
         * ETH1 = h1
         * ETH2 = h2
         */
        EditText eth1 = findViewById(R.id.eth1);
        EditText etc1 = findViewById(R.id.etc1);
        EditText etphi1 = findViewById(R.id.etphi1);
        EditText etdensity1 = findViewById(R.id.etdensity1);
        EditText eth2 = findViewById(R.id.eth2);
        EditText etc2 = findViewById(R.id.etc2);
        EditText etphi2 = findViewById(R.id.etphi2);
        EditText etdensity2 = findViewById(R.id.etdensity2);

        /** Check whether TEXT is blank */
        if (
                (NumberInput.isMissing(eth1)) &&
                        (NumberInput.isMissing(etc1)) &&
                        (NumberInput.isMissing(etphi1)) &&
                        (NumberInput.isMissing(etdensity1)) &&
                        (NumberInput.isMissing(eth2)) &&
                        (NumberInput.isMissing(etc2)) &&
                        (NumberInput.isMissing(etphi2)) &&
                        (NumberInput.isMissing(etdensity2))
        )
        {
            // This combined message appears only when all eight fields are blank, cohesion
            // included. If even one is filled, the chain below reports the first missing required
            // field instead, in the order h1, phi1, density1, h2, phi2, density2.
            AlertDialog.Builder builder = new AlertDialog.Builder (DiagramInputFor2Layers.this);
            // The check is only for a missing number. A typed "0" passes and is sent on as zero.
            builder.setMessage("h1, h2, phi1, phi2, density1, density2, CANNOT be zero")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        // The only action is closing the dialog, and setCancelable(false) means
                        // this button is the way to close it.
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog dialogbox = builder.create();
            dialogbox.setTitle("Data required");
            dialogbox.show();
            // Returning here stops before any parsing or intent building, so the plot screen is
            // not opened until the user fills the fields.
            return;

        } else
        if (NumberInput.isMissing(eth1))
        {
            // Each branch checks one required field and returns after showing its alert, so only
            // the first missing field is reported per tap.
            AlertDialog.Builder builder = new AlertDialog.Builder (DiagramInputFor2Layers.this);
            builder.setMessage("h1 CANNOT be zero")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog dialogbox = builder.create();
            dialogbox.setTitle("Data required");
            dialogbox.show();
            return;
        } else
        if (NumberInput.isMissing(etphi1))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder (DiagramInputFor2Layers.this);
            builder.setMessage("phi1 CANNOT be zero")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog dialogbox = builder.create();
            dialogbox.setTitle("Data required");
            dialogbox.show();
            return;
        } else
        if (NumberInput.isMissing(etdensity1))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder (DiagramInputFor2Layers.this);
            builder.setMessage("Density1 CANNOT be zero")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog dialogbox = builder.create();
            dialogbox.setTitle("Data required");
            dialogbox.show();
            return;
        } else
        if (NumberInput.isMissing(eth2))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder (DiagramInputFor2Layers.this);
            builder.setMessage("h2 CANNOT be zero")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog dialogbox = builder.create();
            dialogbox.setTitle("Data required");
            dialogbox.show();
            return;
        } else
        if (NumberInput.isMissing(etphi2))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder (DiagramInputFor2Layers.this);
            builder.setMessage("phi2 CANNOT be zero")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog dialogbox = builder.create();
            dialogbox.setTitle("Data required");
            dialogbox.show();
            return;
        } else
        if (NumberInput.isMissing(etdensity2))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder (DiagramInputFor2Layers.this);
            builder.setMessage("Density2 CANNOT be zero")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog dialogbox = builder.create();
            dialogbox.setTitle("Data required");
            dialogbox.show();
            return;
        }
        else {

            /**
             * Check if C1 and C2 are empty, but they will not raise an error
             */

            if (NumberInput.isMissing(etc1) && !(NumberInput.isMissing(etc2))) {
                // Cohesion is optional, and a blank cohesion field becomes 0. For example, c1
                // blank and c2 "10.0" give c1 = 0 and c2 = 10.0. The four branches differ only in
                // which of c1 and c2 are parsed; h1 and h2 are parsed the same way in each.
                h1 = Float.parseFloat(eth1.getText().toString());
                h2 = Float.parseFloat(eth2.getText().toString());
                c1 = 0;
                c2 = Float.parseFloat(etc2.getText().toString());
            }
            else if (NumberInput.isMissing(etc2) && !(NumberInput.isMissing(etc1))){
                // c2 is blank and c1 is filled, for example c1 "5.0" gives c1 = 5.0 and c2 = 0.
                h1 = Float.parseFloat(eth1.getText().toString());
                h2 = Float.parseFloat(eth2.getText().toString());
                c2 = 0;
                c1 = Float.parseFloat(etc1.getText().toString());
            }
            else if (NumberInput.isMissing(etc1) && NumberInput.isMissing(etc2))
            {
                // Both cohesion fields are blank, so both layers are sent with zero cohesion.
                h1 = Float.parseFloat(eth1.getText().toString());
                h2 = Float.parseFloat(eth2.getText().toString());
                c1 = 0;
                c2 = 0;
            }
            else{
                // Both cohesion fields are filled, so all four of h1, h2, c1 and c2 come from the
                // screen.
                h1 = Float.parseFloat(eth1.getText().toString());
                h2 = Float.parseFloat(eth2.getText().toString());
                c1 = Float.parseFloat(etc1.getText().toString());
                c2 = Float.parseFloat(etc2.getText().toString());
            }


            // These parses run only after the checks above, so every field read here holds a
            // number.
            phi1 = Float.parseFloat(etphi1.getText().toString());
            phi2 = Float.parseFloat(etphi2.getText().toString());
            density1 = Float.parseFloat(etdensity1.getText().toString());
            density2 = Float.parseFloat(etdensity2.getText().toString());
        }


        // The radio groups are looked up here on each call rather than in onCreate.
        theoryGroup = findViewById (R.id.RGeptheory);

        // If neither button is checked, theory is not assigned and keeps the value from an earlier
        // call, or 0 the first time.
        if (theoryGroup.getCheckedRadioButtonId() == R.id.rankine) {
            theory = 1;
        }
        else if (theoryGroup.getCheckedRadioButtonId() == R.id.coulomb)
        {
            theory = 2;
        }

        stateGroup = findViewById (R.id.RGepstate);
        // Same rule as theory: with no button checked, state keeps its previous value, starting at
        // 0.
        if (stateGroup.getCheckedRadioButtonId() == R.id.active) {
            state = 1;
        }
        else if (stateGroup.getCheckedRadioButtonId() == R.id.passive)
        {
            state = 2;
        }

        EditText etsurcharge = findViewById(R.id.etsurcharge);

        // A blank surcharge is treated as no surcharge (0) instead of blocking the plot.
        if (NumberInput.isMissing(etsurcharge))
        {
            surcharge = 0;
        }
        else{
            surcharge = Float.parseFloat(etsurcharge.getText().toString());
        }

        //Wall friction
        EditText etwallfriction = findViewById(R.id.etwallfriction);

        // A blank wall friction becomes 0, as surcharge does.
        if (NumberInput.isMissing(etwallfriction))
        {
            wallFriction = 0;
        }
        else{
            wallFriction = Float.parseFloat(etwallfriction.getText().toString());
        }

        /** Create Intent */
        Intent intent = new Intent (this,DiagramPlotFor2Layers.class);


        /** Send intent */
        intent.putExtra("GWTLocation",GWTLocation);
        // GWTLocation and NUMSoilLayers are passed through unchanged from the intent that opened
        // this screen. If the caller did not supply them, the defaults of 0 are what get
        // forwarded.
        intent.putExtra("NUMSoilLayers",NUMSoilLayers);
        // The extra keys and types are what the plot screen must read. These soil values are float
        // extras, while GWTLocation is a double and NUMSoilLayers an int, so reading them with the
        // wrong getter returns its default.
        intent.putExtra("H1", h1);
        intent.putExtra("H2", h2);
        intent.putExtra("C1", c1);
        intent.putExtra("C2", c2);
        intent.putExtra("PHI1", phi1);
        intent.putExtra("PHI2", phi2);
        intent.putExtra("DENSITY1", density1);
        intent.putExtra("DENSITY2", density2);




        /** CHECKSTATE */
        intent.putExtra("CHECKSTATE", state);

        /** CHECKTHEORY */
        intent.putExtra("CHECKTHEORY", theory);

        /** WALLFRICTION - SURCHARGE */
        intent.putExtra("WALLFRICTION", wallFriction);
        // CHECKSTATE and CHECKTHEORY are ints, and WALLFRICTION and SURCHARGE are floats.
        intent.putExtra("SURCHARGE", surcharge);

        /** Start activity */
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before every findViewById in this class, or the lookups find no
        // views.
        setContentView(R.layout.diagram_input_2layers);


        /** Radiogroup: "State" & "Theory" */
        activeRadio = findViewById(R.id.active);
        passiveRadio = findViewById(R.id.passive);
        rankineRadio = findViewById(R.id.rankine);
        coulombRadio = findViewById(R.id.coulomb);


        /** Get image setup */
        imageView = findViewById(R.id.imageView);
        // Read once when the activity is created, and reused by the popup menu's help item.
        language = Locale.getDefault().getLanguage();

        /** Setup images */
        if (language.startsWith("es")) {
            // Only one of these prefixes can match a language code. For a language not in the
            // list, no image is set here.
            imageView.setImageResource(R.drawable.retainingwall_es_input2);
        }
        if (language.startsWith("fr")) {
            imageView.setImageResource(R.drawable.retainingwall_fr_input2);
        }
        if (language.startsWith("en")) {
            imageView.setImageResource(R.drawable.retainingwall_input2);
        }

        if (language.startsWith("ar")) {
            imageView.setImageResource(R.drawable.retainingwall_ar_input2);
        }

        if (language.startsWith("de")) {
            imageView.setImageResource(R.drawable.retainingwall_de_input2);
        }

        if (language.startsWith("pt")) {
            imageView.setImageResource(R.drawable.retainingwall_pt_input2);
        }

        /** Create Ads */
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // Get Ads ready
        adView = findViewById(R.id.adView);
        // Builds a default ad request, and loadAd then fetches the banner into the adView from the
        // layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        /*DEFAULT BUTTON*/
        btnDefault = findViewById(R.id.btnDefault);
        // OR-ing the flag adds an underline while keeping the paint flags the text view already
        // had.
        btnDefault.setPaintFlags(btnDefault.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returns the superclass result after inflating, so the action bar menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    public void onPopupButtonClick(View button) {
        // The popup is anchored to the tapped view and uses the same menu resource as the action
        // bar.
        PopupMenu popup = new PopupMenu(this, button);
        popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {
                // Each menu id is tested with its own if rather than else-if, but an item has one
                // id, so one block runs per click.
                int id = item.getItemId();

                //noinspection SimplifiableIfStatement
                if (id == R.id.menu_help) {
                    // Help opens a video chosen by the language prefix. For a language not listed
                    // here, nothing is started.
                    if (language.startsWith("en")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://youtu.be/Cvz_dB8FX_k"));
                        startActivity(i);
                    }

                    if (language.startsWith("es")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://youtu.be/5a2i3oirzX0"));
                        startActivity(i);
                    }

                    if (language.startsWith("pt")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://youtu.be/UChSX1h9AS0"));
                        startActivity(i);
                    }

                    if (language.startsWith("fr")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://youtu.be/aIpLo-99BSU"));
                        startActivity(i);
                    }

                    if (language.startsWith("de")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://youtu.be/5HCw5HgcD4s"));
                        startActivity(i);
                    }

                    if (language.startsWith("ar")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://youtu.be/Cvz_dB8FX_k"));
                        startActivity(i);
                    }
                }

                if (id == R.id.menu_share) {
                    // Same share chooser as btnSharePressed.
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String message = getResources().getString(R.string.sharetheapp);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString (R.string.earthpressurefantastic));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
                    startActivity(Intent.createChooser(sharingIntent, getResources().getString (R.string.sharevia)));
                }

                if (id == R.id.menu_otherapps) {
                    String url = "https://play.google.com/store/apps/developer?id=civil+engineering+%7C+soil+mechanics+%7C+geotechnical";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }

                if (id == R.id.menu_ratethisapp) {
                    String url = "https://play.google.com/store/apps/details?id=epd.com.totalgeosolutions.earthpressurediagrams";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }

                if (id == R.id.menu_email_developer) {
                    // ACTION_SENDTO with a mailto URI limits the choice to apps that handle email.
                    // The subject and body come from string resources.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto","contact@example.com", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString (R.string.emailsubject));
                    emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString (R.string.emailbodyheader));
                    startActivity(Intent.createChooser(emailIntent, getResources().getString (R.string.sendemail)));
                }

                if (id == R.id.menu_aboutAPP) {
                    // Unlike the validation alerts, this dialog has no title, and its text comes
                    // from resources.
                    AlertDialog.Builder builder = new AlertDialog.Builder(DiagramInputFor2Layers.this);

                    String aboutMessage = getResources().getString (R.string.aboutAPPmessage);
                    String okayText = getResources().getString (R.string.okaytext);
                    builder.setMessage(aboutMessage)
                            .setCancelable(false)
                            .setPositiveButton(okayText, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog dialogbox = builder.create();
                    dialogbox.show();

                }


                // Returns true for every item, matched or not, so the click always counts as
                // handled.
                return true;
            }
        });
        popup.show();
    }

    /** ActionBar Buttons */
    public void coeffpressed (View view){
        // Opens the coefficient screen on top of this one.
        Intent intent = new Intent (this, CoefficientMain.class);
        startActivity (intent);
    }

    public void ratethisapp (View view){
        // Same store listing as btnRatePressed.
        String url = "https://play.google.com/store/apps/details?id=epd.com.totalgeosolutions.earthpressurediagrams";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    public void otherapps (View view){
        // Opens the developer's page in the store rather than this app's listing.
        String url = "https://play.google.com/store/apps/developer?id=civil+engineering+%7C+soil+mechanics+%7C+geotechnical";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    // add ads
    AdView adView;
}
