/*
 * Hosts HomeFragment in the fl_exchange container and passes the static weid and name along as
 * extras on this activity's own intent.
 */
package com.lanrerix.client.ui.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanrerix.shop5_sm8807.R;

public class HomeFragment_Main extends FragmentActivity {

    public static String weid;
    public static String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_exchangefragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction tra = fragmentManager.beginTransaction();
        tra.replace(R.id.fl_exchange, new HomeFragment());
        // The extras are added before commit, so they are already on the intent when the
        // transaction attaches the fragment.
        getIntent().putExtra("weid",weid);
        getIntent().putExtra("name",name);
        tra.commit();
    }


}
