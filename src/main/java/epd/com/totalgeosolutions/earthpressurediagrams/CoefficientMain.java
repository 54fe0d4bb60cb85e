/*
 * Activity screen that reads six numeric inputs (phi, delta, beta, eeta, ah, av), turns them into
 * a set of coefficients with closed-form trigonometric formulas and curve-fit interpolation, and
 * shows three of them in result labels. calculateKay is the entry point: it parses the text
 * fields, mirrors the values into labels and seek bars, then passes them to computeCoefficients.
 * computeCoefficients stores every result in instance fields and writes the displayed ones to the
 * layout. onCreate must run first, because it binds the seek bars and value labels that
 * calculateKay writes to. The seek bars do not feed the calculation. The remaining handlers wire
 * buttons and a popup menu to share, rate, email and help intents.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import hotchemi.android.rate.AppRate;

import java.util.Locale;

public class CoefficientMain extends AppCompatActivity {
    TextView kvValueText;

    /**
     * Result fields are overwritten on every computeCoefficients call, so they always hold the
     * coefficients for the latest inputs only.
     */
    double activeCCoefficient;

    double activeRCoefficient;
    ImageView wallImageView;

    /**
     * Product f2 * f1 of the two interpolated factors. It stays 0 when phi is 0 or less, or when
     * eeta lies outside [-30, 40), because those inputs match no band.
     */
    double earthPressureRatio;
    /**
     * Language part of the default locale, read once in onCreate; it picks the wall image and the
     * help video link.
     */
    String languageCode;
    double passiveCCoefficient;
    double passiveRCoefficient;
    /**
     * Bound in onCreate. These bars are moved by calculateKay to reflect typed values; their own
     * movement never reaches the calculation.
     */
    SeekBar phiSeekBar, deltaSeekBar, betaSeekBar, eetaSeekBar, khSeekBar, kvSeekBar;
    /**
     * Value labels beside the seek bars, written by calculateKay with two decimals and by
     * defaultvalues with the raw default text.
     */
    TextView phiValueText, deltaValueText, betaValueText, eetaValueText, khValueText, asteriskText;
    AdView adView;
    String otherAppsUrl;
    String rateAppUrl;
    String admobAppId;
    TextView defaultButton;
    /**
     * Angle in radians, atan(ah / (1 - av)), set by computeCoefficients and used by the two
     * wall-angle coefficients.
     */
    double wallAngle;
    double activeRWithWallAngle;
    double passiveRWithWallAngle;

    /**
     * Converts the degree inputs to radians, derives the wall angle from ah and av, and fills the
     * coefficient fields in order: the two R terms, the two C terms, the two wall-angle terms,
     * then the interpolated ratio. It then writes Ra, Rp and Cp with three decimals. If the wall
     * angle in degrees exceeds phi + beta, it shows a non-cancelable error dialog after the labels
     * are already updated. Views are looked up by id on each call, so the coeff_main layout must
     * be set.
     */
    public void computeCoefficients(double phi, double delta, double beta, double eeta, double ah, double av) {

        // Inputs arrive in degrees and Math's trig functions need radians; for example, 30 becomes
        // about 0.5236.
        double phiRad = (phi * Math.PI / 180);
        double deltaRad = (delta * Math.PI / 180);
        double betaRad = (beta * Math.PI / 180);
        double eetaRad = (eeta * Math.PI / 180);

        // With the defaults ah = 0.2 and av = 0.05 this is atan(0.2 / 0.95) = atan(0.2105), about
        // 0.2075 rad or 11.89 degrees. With av = 1 the division is by zero, giving plus or minus
        // infinity and an angle of plus or minus pi/2, or NaN if ah is also 0.
        wallAngle = Math.atan((ah / (1 - av)));

        // Degree copies are used for the range checks and the curve fits below, which are written
        // in degrees.
        double wallAngleDeg = wallAngle * 180 / Math.PI;
        double phiDeg = phiRad * 180 / Math.PI;
        double betaDeg = betaRad * 180 / Math.PI;

        // Both terms share the root sqrt(cos²β − cos²φ), so Ra = cosβ·(cosβ − root)/(cosβ + root).
        // With β = 0 and φ = 30 the root is 0.5, so Ra = 0.5 / 1.5 = 0.333. For angles between 0
        // and 90, a |β| larger than φ makes the value under the root negative; Math.sqrt then
        // returns NaN, which prints as NaN.
        double temp1 = (Math.cos(betaRad) - Math.sqrt((Math.cos(betaRad) * Math.cos(betaRad)) - (Math.cos(phiRad) * Math.cos(phiRad))));
        double temp2 = (Math.cos(betaRad) + Math.sqrt((Math.cos(betaRad) * Math.cos(betaRad)) - (Math.cos(phiRad) * Math.cos(phiRad))));
        activeRCoefficient = ((Math.cos(betaRad) * temp1) / temp2);                     //Ra coefficient

        // The same two terms with numerator and denominator swapped, so Rp · Ra = cos²β. The β =
        // 0, φ = 30 case gives 1.5 / 0.5 = 3.000. At φ = 90 the root equals cosβ, temp2 becomes 0
        // and Rp is infinite.
        temp1 = (Math.cos(betaRad) + Math.sqrt((Math.cos(betaRad) * Math.cos(betaRad)) - (Math.cos(phiRad) * Math.cos(phiRad))));
        temp2 = (Math.cos(betaRad) - Math.sqrt((Math.cos(betaRad) * Math.cos(betaRad)) - (Math.cos(phiRad) * Math.cos(phiRad))));
        passiveRCoefficient = ((Math.cos(betaRad) * temp1) / temp2);                    //Rp coefficient = Re

        // Ca: with δ = β = η = 0 and φ = 30 this is 0.75 / (0.5 + 1)² = 0.333, equal to Ra in that
        // case.
        temp1 = ((Math.cos(phiRad - eetaRad) * Math.cos(phiRad - eetaRad)));
        temp2 = ((Math.cos(eetaRad) * Math.cos(eetaRad)) * Math.cos(deltaRad + eetaRad) * Math.pow((Math.sqrt((Math.sin(deltaRad + phiRad) * Math.sin(phiRad - betaRad)) / ((Math.cos(deltaRad + eetaRad) * Math.cos(betaRad - eetaRad)))) + 1.0), 2));
        activeCCoefficient = ((Math.cos(betaRad) * temp1) / temp2);                     //Ca coefficient

        // Cp mirrors Ca with the sign of η flipped and (1 − root) in place of (root + 1). The same
        // zero-angle case gives 0.75 / (1 − 0.5)² = 3.000. If the root reaches 1, the denominator
        // is zero.
        temp1 = ((Math.cos(phiRad + eetaRad) * Math.cos(phiRad + eetaRad)));
        temp2 = ((Math.cos(eetaRad) * Math.cos(eetaRad)) * Math.cos(deltaRad - eetaRad) * Math.pow((1.0 - (Math.sqrt((Math.sin(deltaRad + phiRad) * Math.sin(phiRad + betaRad)) / ((Math.cos(deltaRad - eetaRad) * Math.cos(betaRad - eetaRad)))))), 2));
        passiveCCoefficient = ((Math.cos(betaRad) * temp1) / temp2);                    //Cp coefficient = Ce

        //including wall angle from here on wards.

        //Coulomb's theory with wall angle [Ra(wall)coefficient] = Ka

        temp1 = (Math.cos(phiRad - eetaRad - wallAngle) * Math.cos(phiRad - eetaRad - wallAngle));
        // Both wall-angle terms are the C formulas with the wall angle added inside the angles and
        // an extra cos(wallAngle) factor. So with ah = 0 (wall angle 0) they equal
        // activeCCoefficient and passiveCCoefficient. In the active term, once the wall angle
        // exceeds φ − β, the sine under the root turns negative (given a positive sin(δ + φ)) and
        // the result is NaN.
        temp2 = ((Math.cos(wallAngle) * Math.cos(eetaRad) * Math.cos(eetaRad)) * Math.cos(deltaRad + eetaRad + wallAngle) * (Math.pow((Math.sqrt((Math.sin(deltaRad + phiRad) * Math.sin(phiRad - betaRad - wallAngle)) / ((Math.cos(deltaRad + eetaRad + wallAngle) * Math.cos(betaRad - eetaRad)))) + 1), 2)));
        activeRWithWallAngle = ((Math.cos(betaRad) * temp1) / temp2);

        //Coulomb's theory with wall angle [Re(wall)coefficient] = Kp
        temp1 = (Math.cos(phiRad + eetaRad - wallAngle) * Math.cos(phiRad + eetaRad - wallAngle));
        // Passive counterpart. Its sine sin(φ + β − θ) turns negative once the wall angle exceeds
        // φ + β, the same condition the error dialog below checks.
        temp2 = ((Math.cos(wallAngle) * Math.cos(eetaRad) * Math.cos(eetaRad)) * Math.cos(deltaRad - eetaRad + wallAngle) * (Math.pow((1 - (Math.sqrt((Math.sin(deltaRad + phiRad) * Math.sin(phiRad + betaRad - wallAngle)) / ((Math.cos(deltaRad - eetaRad + wallAngle) * Math.cos(betaRad - eetaRad)))))), 2)));
        passiveRWithWallAngle = (Math.cos(betaRad) * temp1) / temp2;   //Rp coefficient

        // Both factors start at 0, so inputs outside every fitted band leave the ratio at 0
        // instead of an undefined value.
        double f1 = 0;
        double f2 = 0;

        // Each eeta band below is half-open. Every η in [-30, 40) therefore matches exactly one
        // band, while η of 40 or more, or below -30, matches none.
        double eetaDeg = eetaRad * 180 / Math.PI;
        double deltaDeg = deltaRad * 180 / Math.PI;

        //f2: interpolated between fitted curves in steps of 10 degrees of eeta

        if (eetaDeg >= 30 && eetaDeg < 40) {

            // Each band evaluates the fitted φ-curves at its two ends and blends them linearly by
            // η. For η = 35 the weight on the 30-degree curve is (40 − 35) / 10 = 0.5, so f2 is
            // the midpoint of the two curves.
            double f2at40 = 0.0030937447 * Math.pow(phiDeg, 2) - 0.0921997342 * phiDeg + 1.745952602;
            double f2at30 = 7.31241732553537E-06 * Math.pow(phiDeg, 4) - 0.0005313476 * Math.pow(phiDeg, 3) + 0.0151318723 * Math.pow(phiDeg, 2) - 0.1468713877 * phiDeg + 1.5283135371;
            f2 = ((f2at30 - f2at40) / 10.0 * (40 - eetaDeg)) + f2at40;

        }

        // At η = 20 exactly, the factor (30 − 20) is 10, so f2 equals the 20-degree curve. This
        // matches where the next band starts, keeping f2 continuous across the boundary.
        if (eetaDeg >= 20 && eetaDeg < 30) {

            double f2at30 = 7.31241732553537E-06 * Math.pow(phiDeg, 4) - 0.0005313476 * Math.pow(phiDeg, 3) + 0.0151318723 * Math.pow(phiDeg, 2) - 0.1468713877 * phiDeg + 1.5283135371;
            double f2at20 = 1.34627383900021E-05 * Math.pow(phiDeg, 4) - 0.0009560519 * Math.pow(phiDeg, 3) + 0.0264272005 * Math.pow(phiDeg, 2) - 0.2557345917 * phiDeg + 1.9694773001;
            f2 = ((f2at20 - f2at30) / 10.0 * (30 - eetaDeg)) + f2at30;

        }

        if (eetaDeg >= 10 && eetaDeg < 20) {

            double f2at20 = 1.34627383900021E-05 * Math.pow(phiDeg, 4) - 0.0009560519 * Math.pow(phiDeg, 3) + 0.0264272005 * Math.pow(phiDeg, 2) - 0.2557345917 * phiDeg + 1.9694773001;
            double f2at10 = 3.12131275502741E-05 * Math.pow(phiDeg, 4) - 0.0023423127 * Math.pow(phiDeg, 3) + 0.0652736749 * Math.pow(phiDeg, 2) - 0.6744113827 * phiDeg + 3.5115140458;
            f2 = ((f2at10 - f2at20) / 10.0 * (20 - eetaDeg)) + f2at20;

        }

        // With the default η of 3, f2 = f2at10 + 0.7·(f2at0 − f2at10), which is 70% of the way
        // from the 10-degree curve toward the 0-degree curve.
        if (eetaDeg >= 0 && eetaDeg < 10) {

            double f2at10 = 3.12131275502741E-05 * Math.pow(phiDeg, 4) - 0.0023423127 * Math.pow(phiDeg, 3) + 0.0652736749 * Math.pow(phiDeg, 2) - 0.6744113827 * phiDeg + 3.5115140458;
            double f2at0 = 4.64308140712424E-05 * Math.pow(phiDeg, 4) - 0.0032813048 * Math.pow(phiDeg, 3) + 0.0865721064 * Math.pow(phiDeg, 2) - 0.8415336649 * phiDeg + 4.0337781477;
            f2 = ((f2at0 - f2at10) / 10.0 * (10 - eetaDeg)) + f2at10;

        }

        // (0 − η) is positive here, so η = −4 moves 40% of the way from the 0-degree curve toward
        // the −10 curve.
        if (eetaDeg >= -10 && eetaDeg < 0) {

            double f2at0 = 4.64308140712424E-05 * Math.pow(phiDeg, 4) - 0.0032813048 * Math.pow(phiDeg, 3) + 0.0865721064 * Math.pow(phiDeg, 2) - 0.8415336649 * phiDeg + 4.0337781477;
            double f2atminus10 = 4.4340472740344496E-05 * Math.pow(phiDeg, 4) - 0.0024293379 * Math.pow(phiDeg, 3) + 0.0467929528 * Math.pow(phiDeg, 2) - 0.2304030186 * phiDeg + 1.3468522132;
            f2 = ((f2atminus10 - f2at0) / 10.0 * (0 - eetaDeg)) + f2at0;

        }

        if (eetaDeg >= -20 && eetaDeg < -10) {

            double f2atminus10 = 4.4340472740344496E-05 * Math.pow(phiDeg, 4) - 0.0024293379 * Math.pow(phiDeg, 3) + 0.0467929528 * Math.pow(phiDeg, 2) - 0.2304030186 * phiDeg + 1.3468522132;
            double f2atminus20 = 5.21945065296314E-05 * Math.pow(phiDeg, 4) - 0.0027035023 * Math.pow(phiDeg, 3) + 0.0505754303 * Math.pow(phiDeg, 2) - 0.2484398495 * phiDeg + 1.3873739135;
            // This band and the next are built from the curves at their two ends, written with the
            // lower curve as the base term.
            f2 = f2atminus20 + (f2atminus10 - f2atminus20) / 10.0 * (eetaDeg + 20);

        }

        // At η = −30 the weight (η + 30) is 0, giving the −30 curve; as η approaches −20, the
        // result approaches the −20 curve.
        if (eetaDeg >= -30 && eetaDeg < -20) {

            double f2atminus20 = 5.21945065296314E-05 * Math.pow(phiDeg, 4) - 0.0027035023 * Math.pow(phiDeg, 3) + 0.0505754303 * Math.pow(phiDeg, 2) - 0.2484398495 * phiDeg + 1.3873739135;
            double f2atminus30 = 5.54214320258296E-05 * Math.pow(phiDeg, 4) - 0.0023390759 * Math.pow(phiDeg, 3) + 0.0373593807 * Math.pow(phiDeg, 2) - 0.1372333366 * phiDeg + 1.1953323864;
            f2 = f2atminus30 + (f2atminus20 - f2atminus30) / 10.0 * (eetaDeg + 30);

        }

        //f1: interpolated between fitted curves of delta/phi in steps of 5 degrees of phi

        if (phiDeg > 0 && phiDeg < 10) {

            // Below 10 degrees the 10-degree fit is used alone, with no blending. φ of 0 or less
            // matches no band and leaves f1 at 0, which also keeps δ/φ from dividing by zero.
            f1 = 0.1623809524 * (deltaDeg / phiDeg) + 0.8644166667;

        }

        if (phiDeg >= 10 && phiDeg < 15) {

            // Each phi band evaluates the fits at its lower and upper φ as functions of δ/φ and
            // moves linearly from the lower one. For φ = 12 the weight toward the 15-degree fit is
            // (12 − 10) / 5 = 0.4.
            double Kat10 = 0.1623809524 * (deltaDeg / phiDeg) + 0.8644166667;
            double Kat15 = 0.0017857143 * Math.pow((deltaDeg / phiDeg), 2) + 0.2624404762 * (deltaDeg / phiDeg) + 0.7759583333;
            f1 = Kat10 - (Kat10 - Kat15) / 5.0 * (phiDeg - 10);

        }

        if (phiDeg >= 15 && phiDeg < 20) {

            double Kat15 = 0.0017857143 * Math.pow((deltaDeg / phiDeg), 2) + 0.2624404762 * (deltaDeg / phiDeg) + 0.7759583333;
            double Kat20 = 0.0232142857 * Math.pow((deltaDeg / phiDeg), 2) + 0.3550595238 * (deltaDeg / phiDeg) + 0.6790416667;
            f1 = Kat15 - (Kat15 - Kat20) / 5.0 * (phiDeg - 15);

        }

        if (phiDeg >= 20 && phiDeg < 25) {

            double Kat20 = 0.0232142857 * Math.pow((deltaDeg / phiDeg), 2) + 0.3550595238 * (deltaDeg / phiDeg) + 0.6790416667;
            double Kat25 = 0.0654761905 * Math.pow((deltaDeg / phiDeg), 2) + 0.4351190476 * (deltaDeg / phiDeg) + 0.575;
            f1 = Kat20 - (Kat20 - Kat25) / 5.0 * (phiDeg - 20);

        }

        if (phiDeg >= 25 && phiDeg < 30) {

            double Kat25 = 0.0654761905 * Math.pow((deltaDeg / phiDeg), 2) + 0.4351190476 * (deltaDeg / phiDeg) + 0.575;
            double Kat30 = 0.131547619 * Math.pow((deltaDeg / phiDeg), 2) + 0.4920833333 * (deltaDeg / phiDeg) + 0.468375;
            f1 = Kat25 - (Kat25 - Kat30) / 5.0 * (phiDeg - 25);

        }

        if (phiDeg >= 30 && phiDeg < 35) {

            // With φ = 30 and δ = 15, the ratio is 0.5 and (φ − 30) is 0. So f1 = Kat30 =
            // 0.1315·0.25 + 0.4921·0.5 + 0.4684 ≈ 0.747.
            double Kat30 = 0.131547619 * Math.pow((deltaDeg / phiDeg), 2) + 0.4920833333 * (deltaDeg / phiDeg) + 0.468375;
            double Kat35 = 0.2458333333 * Math.pow((deltaDeg / phiDeg), 2) + 0.5013690476 * (deltaDeg / phiDeg) + 0.363375;
            f1 = Kat30 - (Kat30 - Kat35) / 5.0 * (phiDeg - 30);

        }

        if (phiDeg >= 35 && phiDeg < 40) {

            double Kat35 = 0.2458333333 * Math.pow((deltaDeg / phiDeg), 2) + 0.5013690476 * (deltaDeg / phiDeg) + 0.363375;
            double Kat40 = 0.3910714286 * Math.pow((deltaDeg / phiDeg), 2) + 0.4644642857 * (deltaDeg / phiDeg) + 0.264125;
            f1 = Kat35 - (Kat35 - Kat40) / 5.0 * (phiDeg - 35);

        }

        if (phiDeg >= 40 && phiDeg < 45) {

            double Kat40 = 0.3910714286 * Math.pow((deltaDeg / phiDeg), 2) + 0.4644642857 * (deltaDeg / phiDeg) + 0.264125;
            double Kat45 = 0.1893939394 * Math.pow(deltaDeg / phiDeg, 4) + 0.0378787879 * Math.pow(deltaDeg / phiDeg, 3) + 0.3753787879 * Math.pow(deltaDeg / phiDeg, 2) + 0.4306601732 * (deltaDeg / phiDeg) + 0.1740454545;
            f1 = Kat40 - (Kat40 - Kat45) / 5.0 * (phiDeg - 40);

        }

        // At 45 degrees and above the 45-degree fit is used directly, since there is no higher
        // curve to blend toward.
        if (phiDeg >= 45) {

            f1 = 0.1893939394 * Math.pow(deltaDeg / phiDeg, 4) + 0.0378787879 * Math.pow(deltaDeg / phiDeg, 3) + 0.3753787879 * Math.pow(deltaDeg / phiDeg, 2) + 0.4306601732 * (deltaDeg / phiDeg) + 0.1740454545;

        }


        // Multiplied last, after both band searches have run; if either factor stayed 0, the ratio
        // is 0.
        earthPressureRatio = f2 * f1;

        // This method writes only Ra, Rp and Cp to views. Ca, the two wall-angle terms and the
        // ratio are kept in fields.
        TextView TVRa = findViewById(R.id.staticActiveRResult);
        TextView TVRp = findViewById(R.id.staticPassiveRResult);
        TextView TVCp = findViewById(R.id.staticPassiveCResult);

        // String.format without a locale uses the default locale, so the decimal separator follows
        // the device settings. NaN and Infinity are printed as words.
        String displayRa = String.format("%.3f", activeRCoefficient);
        String displayRp = String.format("%.3f", passiveRCoefficient);
        String displayCp = String.format("%.3f", passiveCCoefficient);

        TVRa.setText(displayRa);
        TVRp.setText(displayRp);
        TVCp.setText(displayCp);

        // Checked after the labels are set, so the new results stay visible behind the dialog.
        // With the defaults, the wall angle is about 11.89 and φ + β is 35, so no dialog appears.
        if ((wallAngleDeg) > (phiDeg + betaDeg)) {

            String wallangleerror = this.getResources().getString(R.string.error2);
            AlertDialog.Builder builder = new AlertDialog.Builder(CoefficientMain.this);
            String message = this.getResources().getString(R.string.error3);
            String positivebutton = this.getResources().getString(R.string.okaytext);
            String title = this.getResources().getString(R.string.errormessagetitle);
            // setCancelable(false) stops back presses and outside taps from closing it; the OK
            // button cancels it.
            builder.setMessage(message).setCancelable(false).setPositiveButton(positivebutton, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {

                    dialog.cancel();

                }
            });            //Creating dialog box
            AlertDialog alertDialog = builder.create();
            alertDialog.setTitle(title);
            alertDialog.show();

        }

    }

    public void btnBackPressed(View view) {

        // This starts a new DiagramMain on top of the stack rather than finishing this one.
        startActivity(new Intent(this, DiagramMain.class));

    }

    public void btnRatePressed(View view) {

        // Hands the store link to whichever app handles ACTION_VIEW. startActivity throws
        // ActivityNotFoundException if no app can open it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.earthpressurediagrams")));

    }

    public void btnSharePressed(View view) {

        // Plain-text share: subject and body come from string resources, and createChooser makes
        // the user pick the target app each time.
        Intent shareintent = new Intent(Intent.ACTION_SEND);
        shareintent.setType("text/plain");
        String messageToShare = this.getResources().getString(R.string.sharetheapp);
        shareintent.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.earthpressurefantastic));
        shareintent.putExtra(Intent.EXTRA_TEXT, messageToShare);
        startActivity(Intent.createChooser(shareintent, this.getResources().getString(R.string.sharevia)));

    }

    /**
     * Reads the six fields, mirrors them into the value labels and seek bars, then computes. An
     * empty field counts as 0, and so does one that holds no number, such as a lone "-".
     */
    public void calculateKay(View view) {

        double ah;
        double av;
        double phi;
        double delta;
        double beta;
        double eeta;

        // Fields are looked up by id on every call; they exist once onCreate has set the layout.
        EditText phiET = findViewById(R.id.phiET);
        EditText deltaET = findViewById(R.id.deltaET);
        EditText betaET = findViewById(R.id.betaET);
        EditText eetaET = findViewById(R.id.eetaET);
        EditText ahET = findViewById(R.id.ahET);
        EditText avET = findViewById(R.id.avET);

        if (NumberInput.isMissing(phiET)) {

            phi = 0;

        } else {

            // parseDouble throws NumberFormatException for text that is not a number, such as a
            // lone "-" or ".". The check above catches such text along with the empty string.
            phi = Double.parseDouble(phiET.getText().toString());
        }

        if (NumberInput.isMissing(deltaET)) {

            delta = 0;

        } else {

            delta = Double.parseDouble(deltaET.getText().toString());
        }

        if (NumberInput.isMissing(betaET)) {

            beta = 0;

        } else {

            beta = Double.parseDouble(betaET.getText().toString());
        }

        if (NumberInput.isMissing(eetaET)) {

            eeta = 0;

        } else {

            eeta = Double.parseDouble(eetaET.getText().toString());
        }

        if (NumberInput.isMissing(ahET)) {

            ah = 0;

        } else {

            ah = Double.parseDouble(ahET.getText().toString());
        }

        if (NumberInput.isMissing(avET)) {

            av = 0;

        } else {

            av = Double.parseDouble(avET.getText().toString());
        }

        // Labels always show two decimals, so 30 shows as 30.00 and 0.05 as 0.05, unlike the raw
        // text defaultvalues writes.
        phiValueText.setText(String.format("%.2f", phi));
        deltaValueText.setText(String.format("%.2f", delta));
        betaValueText.setText(String.format("%.2f", beta));
        eetaValueText.setText(String.format("%.2f", eeta));
        khValueText.setText(String.format("%.2f", ah));
        kvValueText.setText(String.format("%.2f", av));

        //Move the seek bars to the entered values (delta and beta bars are offset)

        int phiprogressValue = (int) Math.rint(phi);
        // Math.rint rounds half to even before the int cast. δ = 15 gives progress 50 and β = 5
        // gives 30. The +35 and +25 shifts let δ down to −35 and β down to −25 map to progress 0
        // or above.
        int deltaprogressValue = (int) Math.rint(delta + 35);
        int betaprogressValue = (int) Math.rint(beta + 25);
        int eetaprogressValue = (int) Math.rint(eeta);
        // ah and av are scaled by 10, so the bars move in steps of 0.1. av = 0.05 becomes 0.5,
        // which rint rounds to 0; ah = 0.25 becomes 2.5, which rounds to 2.
        int ahprogressValue = (int) Math.rint(ah * 10);
        int avprogressValue = (int) Math.rint(av * 10);

        // Setting progress from code calls onProgressChanged with fromUser false but not
        // onStopTrackingTouch, so no dialog opens here.
        phiSeekBar.setProgress(phiprogressValue);
        deltaSeekBar.setProgress(deltaprogressValue);
        betaSeekBar.setProgress(betaprogressValue);
        eetaSeekBar.setProgress(eetaprogressValue);
        khSeekBar.setProgress(ahprogressValue);
        kvSeekBar.setProgress(avprogressValue);

        // The calculation uses the parsed values, not the rounded seek bar positions.
        computeCoefficients(phi, delta, beta, eeta, ah, av);

    }

    /**
     * Writes fixed defaults into the fields and labels only. The seek bars stay where they were,
     * and nothing is recomputed until calculateKay runs.
     */
    public void defaultvalues(View view) {

        EditText phiET = findViewById(R.id.phiET);
        EditText deltaET = findViewById(R.id.deltaET);
        EditText betaET = findViewById(R.id.betaET);
        EditText eetaET = findViewById(R.id.eetaET);
        EditText ahET = findViewById(R.id.ahET);
        EditText avET = findViewById(R.id.avET);

        // With these values, ah / (1 − av) = 0.2105, which gives a wall angle near 11.89 degrees.
        phiET.setText("30");
        deltaET.setText("15");
        betaET.setText("5");
        eetaET.setText("3");
        ahET.setText("0.2");
        avET.setText("0.05");

        phiValueText.setText("30");
        deltaValueText.setText("15");
        betaValueText.setText("5");
        eetaValueText.setText("3");
        khValueText.setText("0.2");
        kvValueText.setText("0.05");

    }

    public void diagrampressed(View view) {

        // Starts DiagramMain without finishing this activity, the same as btnBackPressed.
        startActivity(new Intent(this, DiagramMain.class));

    }

    /**
     * Gives all six bars the same behaviour: dragging changes nothing in the calculation, and
     * releasing the thumb opens a non-cancelable dialog whose message holds a tappable link. It
     * must run after the bars are bound in onCreate; otherwise setting the listener throws
     * NullPointerException.
     */
    public void setupSeekBarListeners() {

        phiSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Left empty, so dragging moves the thumb, but neither the labels nor the results
            // follow.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            public void onStopTrackingTouch(SeekBar seekBar) {

                String mMessage = getString(R.string.text_messageHeader);
                String mButtonText = getString(R.string.text_ok);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CoefficientMain.this);
                alertDialog.setTitle(mMessage);
                // Html.fromHtml turns the anchor tag into a link span inside the message text.
                alertDialog.setMessage(Html.fromHtml("This feature is available only in the " + "<a href=\"https://play.google.com/store/apps/details?id=com.example.epcpro\">PRO version.</a>"));
                alertDialog.setCancelable(false);
                // The listener is empty because AlertDialog buttons dismiss the dialog themselves,
                // and that button is the only way out since the dialog is not cancelable.
                alertDialog.setPositiveButton(mButtonText, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                    }

                });

                AlertDialog alert = alertDialog.create();
                // The message TextView is fetched after show(), once the dialog's content exists.
                // LinkMovementMethod is what makes the link span respond to taps.
                alert.show();
                ((TextView) alert.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

            }


        });

        // Same dialog as the phi bar; the six listeners differ only in the bar they are attached
        // to.
        deltaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            public void onStopTrackingTouch(SeekBar seekBar) {

                String mMessage = getString(R.string.text_messageHeader);
                String mButtonText = getString(R.string.text_ok);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CoefficientMain.this);
                alertDialog.setTitle(mMessage);
                alertDialog.setMessage(Html.fromHtml("This feature is available only in the " + "<a href=\"https://play.google.com/store/apps/details?id=com.example.epcpro\">PRO version.</a>"));
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(mButtonText, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                    }

                });

                AlertDialog alert = alertDialog.create();
                alert.show();
                ((TextView) alert.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

            }


        });

        betaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            public void onStopTrackingTouch(SeekBar seekBar) {

                String mMessage = getString(R.string.text_messageHeader);
                String mButtonText = getString(R.string.text_ok);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CoefficientMain.this);
                alertDialog.setTitle(mMessage);
                alertDialog.setMessage(Html.fromHtml("This feature is available only in the " + "<a href=\"https://play.google.com/store/apps/details?id=com.example.epcpro\">PRO version.</a>"));
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(mButtonText, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                    }

                });

                AlertDialog alert = alertDialog.create();
                alert.show();
                ((TextView) alert.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

            }


        });

        // Identical again; releasing the eeta bar shows the same linked message.
        eetaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


            }

            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            public void onStopTrackingTouch(SeekBar seekBar) {

                String mMessage = getString(R.string.text_messageHeader);
                String mButtonText = getString(R.string.text_ok);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CoefficientMain.this);
                alertDialog.setTitle(mMessage);
                alertDialog.setMessage(Html.fromHtml("This feature is available only in the " + "<a href=\"https://play.google.com/store/apps/details?id=com.example.epcpro\">PRO version.</a>"));
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(mButtonText, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                    }

                });

                AlertDialog alert = alertDialog.create();
                alert.show();
                ((TextView) alert.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

            }


        });

        khSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            public void onStopTrackingTouch(SeekBar seekBar) {

                String mMessage = getString(R.string.text_messageHeader);
                String mButtonText = getString(R.string.text_ok);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CoefficientMain.this);
                alertDialog.setTitle(mMessage);
                alertDialog.setMessage(Html.fromHtml("This feature is available only in the " + "<a href=\"https://play.google.com/store/apps/details?id=com.example.epcpro\">PRO version.</a>"));
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(mButtonText, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                    }

                });

                AlertDialog alert = alertDialog.create();
                alert.show();
                ((TextView) alert.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

            }


        });

        // The last of the six identical listeners.
        kvSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            public void onStopTrackingTouch(SeekBar seekBar) {

                String mMessage = getString(R.string.text_messageHeader);
                String mButtonText = getString(R.string.text_ok);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CoefficientMain.this);
                alertDialog.setTitle(mMessage);
                alertDialog.setMessage(Html.fromHtml("This feature is available only in the " + "<a href=\"https://play.google.com/store/apps/details?id=com.example.epcpro\">PRO version.</a>"));
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(mButtonText, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                    }

                });

                AlertDialog alert = alertDialog.create();
                alert.show();
                ((TextView) alert.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
            }


        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // setContentView must come before every findViewById below, since all the views come from
        // coeff_main.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coeff_main);

        // Read from resources at creation; the ad id is the one passed to MobileAds.initialize
        // below.
        otherAppsUrl = getString(R.string.otherappsURL);
        rateAppUrl = getString(R.string.rateappURL);
        admobAppId = getString(R.string.admobAppID);

        asteriskText = findViewById(R.id.asterisktext);

        phiSeekBar = findViewById(R.id.sbphi);                            //seekbar for phi
        deltaSeekBar = findViewById(R.id.sbdelta);                        //seekbar for delta
        betaSeekBar = findViewById(R.id.sbbeta);                          //seekbar for beta
        eetaSeekBar = findViewById(R.id.sbeeta);                          //seekbar for eeta
        khSeekBar = findViewById(R.id.sbkh);                              //seekbar for kh
        kvSeekBar = findViewById(R.id.sbkv);                              //seekbar for kv

        // The ads SDK is initialized with the app id before the banner loads its first request.
        MobileAds.initialize(this, admobAppId);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        wallImageView = findViewById(R.id.mimageView);
        // Only the language part is compared, so any region variant of a language matches its
        // two-letter prefix.
        Locale locale = Locale.getDefault();
        languageCode = locale.getLanguage();

        // The six language checks are independent ifs with distinct prefixes, so at most one
        // matches. Any other language keeps the image and asterisk text defined in the layout.
        if (languageCode.startsWith("es")) {

            wallImageView.setImageResource(R.drawable.image_wall_es);
            asteriskText.setText(Html.fromHtml("*** This feature is available only in the " + "<a href=\"https://play.google.com/store/apps/details?id=com.example.epcpro\">PRO version.</a>"));

        }

        if (languageCode.startsWith("fr")) {

            wallImageView.setImageResource(R.drawable.image_wall_fr);
            asteriskText.setText(Html.fromHtml("*** This feature is available only in the " + "<a href=\"https://play.google.com/store/apps/details?id=com.example.epcpro\">PRO version.</a>"));

        }

        if (languageCode.startsWith("pt")) {

            wallImageView.setImageResource(R.drawable.image_wall_pt);
            asteriskText.setText(Html.fromHtml("*** This feature is available only in the " + "<a href=\"https://play.google.com/store/apps/details?id=com.example.epcpro\">PRO version.</a>"));

        }

        if (languageCode.startsWith("en")) {

            wallImageView.setImageResource(R.drawable.image_wall);
            asteriskText.setText(Html.fromHtml("*** This feature is available only in the " + "<a href=\"https://play.google.com/store/apps/details?id=com.example.epcpro\">PRO version.</a>"));

        }

        // Arabic reuses the default wall image.
        if (languageCode.startsWith("ar")) {

            wallImageView.setImageResource(R.drawable.image_wall);
            asteriskText.setText(Html.fromHtml("*** This feature is available only in the " + "<a href=\"https://play.google.com/store/apps/details?id=com.example.epcpro\">PRO version.</a>"));

        }

        if (languageCode.startsWith("de")) {

            wallImageView.setImageResource(R.drawable.image_wall_de);
            asteriskText.setText(Html.fromHtml("*** This feature is available only in the " + "<a href=\"https://play.google.com/store/apps/details?id=com.example.epcpro\">PRO version.</a>"));

        }

        // Makes the link in asteriskText respond to taps. It is applied even when no language
        // matched.
        asteriskText.setMovementMethod(LinkMovementMethod.getInstance());

        //Give underline to defaults button
        defaultButton = findViewById(R.id.btnDefault);
        // OR-ing in the underline flag keeps the paint flags the view already had.
        defaultButton.setPaintFlags(defaultButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Bound before any click handler can run; calculateKay and defaultvalues write to these
        // labels.
        phiValueText = findViewById(R.id.sbphivalue);                    //PhiValue textview in seekbar box
        deltaValueText = findViewById(R.id.sbdeltavalue);                //DeltaValue textview in seekbar box
        betaValueText = findViewById(R.id.sbbetavalue);                  //BetaValue textview in seekbar box
        eetaValueText = findViewById(R.id.sbeetavalue);                  //EetaValue textview in seekbar box
        khValueText = findViewById(R.id.sbkhvalue);                      //KhValue textview in seekbar box
        kvValueText = findViewById(R.id.sbkvvalue);                      //KvValue textview in seekbar box

        // Relies on the six bars bound above.
        setupSeekBarListeners();

        // The rating prompt appears once the app has been installed at least 1 day and launched 3
        // times, with a 2-day gap after "remind later". monitor() records this launch, so it is
        // called before the check.
        AppRate.with(this).setInstallDays(1).setLaunchTimes(3).setRemindInterval(2).monitor();
        AppRate.showRateDialogIfMeetsConditions(this);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Same menu resource that the popup menu inflates.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);

    }

    //pop up menu code starts here
    public void onPopupButtonClick(View view) {

        // A new popup anchored to the tapped view is built on each click.
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {

                // Item ids are distinct, so only one of the branches below runs. Every item
                // returns true, marking the click as handled.
                int itemId = item.getItemId();

                // Help opens a video link chosen by language. Arabic gets the English link, and a
                // language outside the six opens nothing.
                if (itemId == R.id.menu_help) {
                    if (languageCode.startsWith("en")) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://video.example/help_en")));
                    }

                    if (languageCode.startsWith("es")) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://video.example/help_es")));
                    }

                    if (languageCode.startsWith("pt")) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://video.example/help_pt")));
                    }

                    if (languageCode.startsWith("fr")) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://video.example/help_fr")));
                    }

                    if (languageCode.startsWith("de")) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://video.example/help_de")));
                    }

                    if (languageCode.startsWith("ar")) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://video.example/help_en")));
                    }
                }

                if (itemId == R.id.menu_share) {

                    Intent shareintent = new Intent(Intent.ACTION_SEND);
                    shareintent.setType("text/plain");
                    String messageToShare = getResources().getString(R.string.sharetheapp);
                    shareintent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.earthpressurefantastic));
                    shareintent.putExtra(Intent.EXTRA_TEXT, messageToShare);
                    startActivity(Intent.createChooser(shareintent, getResources().getString(R.string.sharevia)));
                }

                if (itemId == R.id.menu_otherapps) {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                }

                if (itemId == R.id.menu_ratethisapp) {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.earthpressurediagrams")));
                }

                if (itemId == R.id.menu_email_developer) {

                    // ACTION_SENDTO with a mailto URI limits the chooser to email apps; the
                    // subject and body header come from resources.
                    Intent emailintent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "developer@mail.example", null));
                    emailintent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.emailsubject));
                    emailintent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.emailbodyheader));
                    startActivity(Intent.createChooser(emailintent, getResources().getString(R.string.sendemail)));
                }

                if (itemId == R.id.menu_aboutAPP) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(CoefficientMain.this);
                    String aboutAppMessage = getResources().getString(R.string.aboutAPPmessage);
                    String positivebuttontext = getResources().getString(R.string.okaytext);
                    // Unlike the error dialog this one has no title; OK cancels it, and back
                    // presses or outside taps do not.
                    builder.setMessage(aboutAppMessage).setCancelable(false).setPositiveButton(positivebuttontext, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();

                        }
                    });            //Creating dialog box
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }

                return true;
            }
        });

        popup.show();//showing popup menu

    }
    //pop up menu code ends here

    public void otherapps(View view) {

        // Opens the developer's store page, the same target as the popup's other-apps item.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
    }

    public void ratethisapp(View view) {

        // Same store listing as btnRatePressed and the popup's rate item.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.earthpressurediagrams")));
    }

}
