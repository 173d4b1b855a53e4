/*
 * Shows the signed-in user's profile and settings entries. onCreate fills the name, account and
 * unit text from CustomerSpUtils and picks the avatar: a cached bitmap if one exists, otherwise a
 * text circle built from the name. One click handler serves three views: it closes the screen,
 * opens password change, or opens a confirm dialog whose confirm button starts the login screen.
 */
package com.example.equipment.zyprotection.activity.system;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.ChangePasswordActivity;
import com.example.equipment.zyprotection.activity.LoginActivity;

import config.ActManager;

import de.hdodenhof.circleimageview.CircleImageView;

import encapsulation.Intents;

import util.ACache;
import util.CustomerSpUtils;

import views.CircleTextImage;

public class SetupActivity extends AppCompatActivity {
    @BindView(R.id.Headportrait_image)
    CircleImageView Headportrait_image;
    @BindView(R.id.Headportrait_text)
    CircleTextImage Headportrait_text;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_account)
    TextView txt_account;
    @BindView(R.id.txt_company)
    TextView txt_company;
    @BindView(R.id.txt_position)
    TextView txt_position;

    /**
     * Opened in onCreate; setHeadportrait reads the bitmap stored under the "HeadportraitACache"
     * key.
     */
    private ACache mCache;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        // Must run before setHeadportrait, which reads from mCache.
        mCache = ACache.get(this);
        setHeadportrait();
        txt_name.setText(CustomerSpUtils.getName());
        txt_account.setText(CustomerSpUtils.getTel());
        txt_company.setText(CustomerSpUtils.getUnitBranchName());
    }

    @OnClick({R.id.setup_return,R.id.rl_cipher,R.id.tv_pullout})
    public void onClick(View view) {
        // Each case matches one of the three ids listed in the OnClick annotation.
        switch (view.getId()) {
            case R.id.setup_return:
                ActManager.finishActivity(this);
                break;
            case R.id.rl_cipher:
                Intents.getIntents().Intent(this, ChangePasswordActivity.class, null);
                break;

            case R.id.tv_pullout:
                // Does not sign out directly; only the dialog's confirm button leads on to the
                // login screen.
                showExitDialogMaintenance("账号退出", "是否退出当前账号？");
                break;
        }
    }
    //设置头像
    private void setHeadportrait() {
        // Exactly one of the two avatar views ends up visible: the image when a bitmap is cached,
        // otherwise the text circle.
        Bitmap bitmap = mCache.getAsBitmap("HeadportraitACache");
        if(bitmap!=null){
            showImages(bitmap);
            Headportrait_image.setVisibility(View.VISIBLE);
            Headportrait_text.setVisibility(View.GONE);
        }else {
            // The fallback draws the user name from CustomerSpUtils into the circle.
            Headportrait_text.setText4CircleImage(CustomerSpUtils.getName());
            Headportrait_image.setVisibility(View.GONE);
            Headportrait_text.setVisibility(View.VISIBLE);
        }
    }

    private void showImages(Bitmap bitmap) {
        Headportrait_image.setImageBitmap(bitmap);
    }

    /**
     * 账号退出
     *
     * @param titel
     * @param message
     */
    private void showExitDialogMaintenance(String titel, String message) {
        // A plain Dialog with its title bar removed, so the custom layout's own title and message
        // views carry the texts.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_signid_ialog3);
        dialog.show();
        TextView txtTitel = (TextView) dialog.findViewById(R.id.titel);
        TextView txtContent = (TextView) dialog.findViewById(R.id.massage);
        txtTitel.setText(titel);
        txtContent.setText(message);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView btnDetermine = (TextView) dialog.findViewById(R.id.determine);
        // Cancel only closes the dialog and leaves this screen as it is.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Confirm closes the dialog first, then opens LoginActivity through the Intents helper.
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intents.getIntents().Intent(SetupActivity.this, LoginActivity.class,null);
            }
        });
    }
}
