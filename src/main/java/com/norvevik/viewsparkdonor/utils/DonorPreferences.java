/*
 * Wraps a private preference file of small app settings: splash delay, skip-login and
 * go-to-newsfeed flags, an instance id, a launch counter, and the donor profile as JSON. Every
 * setter writes with apply, so later getters see the new value at once while it is saved to disk
 * in the background.
 */
package com.norvevik.viewsparkdonor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.norvevik.viewspark.database.models.Donor;

public class DonorPreferences{
    private SharedPreferences prefs;

    public DonorPreferences(Context context){
        prefs = context.getSharedPreferences("donor-preferences",Context.MODE_PRIVATE);
    }

    public long getSplashDelay(){
        // Returns 2000 until setSplashDelay or shortenSplashDelay stores a value.
        return prefs.getLong("splash-delay",2000L);
    }

    public void setSkipLogin(boolean skipLogin){
        prefs.edit().putBoolean("skip-login", skipLogin).apply();
    }

    public void setSplashDelay(long splashDelay){
        prefs.edit().putLong("splash-delay", splashDelay).apply();
    }

    public String getInstanceId(){
        return prefs.getString("instance-id",null);
    }

    public void setInstanceId(String instanceId){
        prefs.edit().putString("instance-id",instanceId).apply();
    }

    public void shortenSplashDelay(){
        // Stores 100 over any earlier value, and the change persists across launches.
        setSplashDelay(100L);
    }

    public void saveUserInfo(Donor donorInfo){
        Gson gson = new Gson();
        // Gson turns the donor into a JSON string, since preferences hold only primitives and
        // strings.
        String serializedDonor = gson.toJson(donorInfo);
        prefs.edit().putString("user-info", serializedDonor).apply();
    }

    public boolean isGoToNewsfeed(){
        return prefs.getBoolean("go-to-newsfeed",false);
    }

    public void setGoToNewsfeed(boolean goToNewsfeed){
        prefs.edit().putBoolean("go-to-newsfeed", goToNewsfeed).apply();
    }

    public void incrementLaunchCount(){
        // A missing key reads as 0, so the first call stores 1 and the next stores 2.
        int count = prefs.getInt("count-launch",0);
        prefs.edit().putInt("count-launch", ++count).apply();
    }

    public int getLaunchCount(){
        return prefs.getInt("count-launch",0);
    }
}
