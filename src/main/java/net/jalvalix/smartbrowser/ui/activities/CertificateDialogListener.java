/*
 * Builds and shows a certificate-details dialog each time the bound view is clicked, filling it
 * from the SSL certificate of the activity's current web view. The subject and issuer names and
 * the validity window are copied into text views of the dialog_certification layout. The done
 * button is wired to a DialogDoneListener that receives this same dialog. Nothing is cached
 * between clicks, so every click creates a fresh dialog for whichever page is current at that
 * moment.
 */
package net.jalvalix.smartbrowser.ui.activities;

import android.app.Dialog;
import android.net.http.SslCertificate;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import net.jalvalix.smartbrowser.R;

final class CertificateDialogListener implements View.OnClickListener {
    private final MainActivity activity;

    CertificateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_certification);
        // A transparent window background lets the layout's own drawing show without the default
        // dialog frame behind it.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView issuedToCommonName = (TextView) dialog.findViewById(R.id.tv_issuedto_cn);
        TextView issuedToOrganization = (TextView) dialog.findViewById(R.id.tv_issuedto_o);
        TextView issuedToOrganizationUnit = (TextView) dialog.findViewById(R.id.tv_issuedto_on);
        TextView issuedByCommonName = (TextView) dialog.findViewById(R.id.tv_issuedby_cn);
        TextView issuedByOrganization = (TextView) dialog.findViewById(R.id.tv_issuedby_o);
        TextView issuedByOrganizationUnit = (TextView) dialog.findViewById(R.id.tv_issuedby_ou);
        TextView validityIssued = (TextView) dialog.findViewById(R.id.tv_validity_issued);
        TextView validityExpires = (TextView) dialog.findViewById(R.id.tv_validity_expires);
        AppCompatButton doneButton = (AppCompatButton) dialog.findViewById(R.id.btn_done);
        // The certificate is read at click time rather than at construction, so a later change of
        // currentWebView is reflected.
        SslCertificate certificate = activity.currentWebView.getCertificate();
        issuedToCommonName.setText(certificate.getIssuedTo().getCName().trim());
        issuedToOrganization.setText(certificate.getIssuedTo().getOName().trim());
        issuedToOrganizationUnit.setText(certificate.getIssuedTo().getUName().trim());
        issuedByCommonName.setText(certificate.getIssuedBy().getCName());
        issuedByOrganization.setText(certificate.getIssuedBy().getOName());
        issuedByOrganizationUnit.setText(certificate.getIssuedBy().getUName());
        // A fixed year-month-day pattern with a fixed locale means the output does not follow the
        // device locale.
        validityIssued.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).format(certificate.getValidNotBeforeDate()));
        validityExpires.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).format(certificate.getValidNotAfterDate()));
        doneButton.setOnClickListener(new DialogDoneListener(dialog));
        dialog.show();
    }
}
