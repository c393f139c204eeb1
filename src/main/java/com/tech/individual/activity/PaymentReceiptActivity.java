/*
 * Shows one fee payment receipt and lets the user download it as a file. onCreate reads the fee id
 * from the intent extra id and requests the receipt through CommonAsyncTask. getResponse, matched
 * on the paymentReciept tag, copies the fee detail into the bound text views. The download button
 * asks for storage permission and then builds the download address from the child id in
 * preferences and feesId, so it relies on onCreate having set feesId. onRequestPermissionsResult
 * re-offers a denied storage permission, and onDestroy closes the progress dialog the shared
 * asyncTask may be showing.
 */
package com.tech.individual.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.model.PaymentRecievedModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.DownloadFile;
import com.tech.individual.util.RequestPermission;
import com.tech.individual.util.SharePreferenceClass;

public class PaymentReceiptActivity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.tvChecqueNumber)
    TextView tvChecqueNumber;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvRecieptNo)
    TextView tvRecieptNo;
    @BindView(R.id.tvAmountRecieveFrom)
    TextView tvAmountRecieveFrom;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvAmountRecievedBy)
    TextView tvAmountRecievedBy;
    @BindView(R.id.tvTotalAmountDue)
    TextView tvTotalAmountDue;
    @BindView(R.id.tvAmountPaid)
    TextView tvAmountPaid;
    @BindView(R.id.tvBalanceDue)
    TextView tvBalanceDue;
    @BindView(R.id.tvMode)
    TextView tvMode;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.txtDownloadInvoice)
    TextView txtDownloadInvoice;
    /**
     * One instance serves the request and is kept so that onDestroy can dismiss its progress
     * dialog.
     */
    private CommonAsyncTask asyncTask;
    private SharePreferenceClass prefs;
    /**
     * Set only from the intent extra; it stays null when the extra is missing.
     */
    private String feesId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_receipt);
        ButterKnife.bind(this);
        asyncTask=new CommonAsyncTask(this);
        prefs=new SharePreferenceClass(this);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Payment Receipt");
        try {
            // A missing extras bundle throws here and is caught, so neither the fee id nor the
            // request is set and the screen stays blank.
            if (getIntent().getExtras().getString("id")!=null){
                feesId=getIntent().getExtras().getString("id");
                getPaymentReceipt(feesId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        txtDownloadInvoice.setOnClickListener(v-> {
            // If permission is not yet granted, nothing downloads on this tap, and a later grant
            // does not start the download.
            if (RequestPermission.request(PaymentReceiptActivity.this)){
                downloadReceipt();
            }
        });
    }

    private void downloadReceipt(){
        String url="https://portal.example/api/StudentApi/pdfdownload/"+prefs.getChildId()+"/"+feesId;
        // Takes everything from two characters before the last slash to the end and swaps slashes
        // for underscores. Example: child id 45 and fee id 9 give 45_9; child id 123 gives 23_9; a
        // one-character child id 5 gives _5_9.
        String fileName = url.substring(url.lastIndexOf('/')-2).replace("/","_");
        try{
            // Stored under the Receipt folder; on failure, the exception's message is shown.
            new DownloadFile(url,this,"Receipt/"+fileName,false);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void getPaymentReceipt(String feesId){
        if (ConnectionDetector.isConnectingToInternet(this)){
            asyncTask.getPaymentReceipt(prefs.getChildId(),feesId,"paymentReciept");
        }else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        // Replies that carry any other tag are ignored.
        if (serviceName.equals("paymentReciept")){
            PaymentRecievedModel paymentRecievedModel=(PaymentRecievedModel) response;
            // Here the response code is compared as an int, and any value other than 1 shows a
            // generic toast.
            if (paymentRecievedModel.getResponse()==1){
                PaymentRecievedModel.Data.FeesDetail dataModel=paymentRecievedModel.getData().getFeeDetail();
                tvDate.setText(dataModel.getReceipt_date());
                tvRecieptNo.setText(dataModel.getReceipt_no());
                tvAmountRecieveFrom.setText(dataModel.getFather_name());
                // The paid amount fills both the amount field and the amount-paid field. The
                // received-by field comes from the school name in preferences, not from the reply.
                tvAmount.setText(dataModel.getPaid_amount());
                tvAmountRecievedBy.setText(prefs.getSchoolName());
                tvTotalAmountDue.setText(dataModel.getPayable_amount());
                tvAmountPaid.setText(dataModel.getPaid_amount());
                tvBalanceDue.setText(dataModel.getDue_amount());
                tvMode.setText(dataModel.getPay_mode());
                tvPhone.setText(dataModel.getFather_phone());
                // The pay mode is compared case-insensitively, and only a cheque payment makes the
                // cheque-number view visible.
                if (dataModel.getPay_mode().equalsIgnoreCase("Cheque")){
                    tvChecqueNumber.setVisibility(View.VISIBLE);
                }else{
                    tvChecqueNumber.setVisibility(View.GONE);
                }
                tvRemark.setText(dataModel.getDiscription());
            }else {
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handled as on the download list screen: 201 rechecks write storage and 202 rechecks read
        // storage. A permission that is still denied brings up the OK/Cancel dialog, whose
        // listener asks again.
        if (requestCode==201 && grantResults.length>0){
            if (grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        RequestPermission.showMessageOKCancel(
                                (dialog, which) -> RequestPermission.request(this), this);
                    }
                }
            }
        }else if (requestCode==202 && grantResults.length>0){
            if (grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        RequestPermission.showMessageOKCancel(
                                (dialog, which) -> RequestPermission.request(this), this);
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if(item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // asyncTask is created in onCreate, so it is never null here.
        asyncTask.dismissProgressDialog();
    }
}
