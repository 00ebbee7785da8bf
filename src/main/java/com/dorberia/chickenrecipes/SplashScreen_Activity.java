/*
 * Shows a splash layout while preparing the app database, then opens HealthyJuice_Activity after
 * about 1.5 seconds. createDatabase and then openDatabase run on the UI thread before the timer
 * thread starts, so the database is ready before the next screen opens.
 */
package com.dorberia.chickenrecipes;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;

import java.io.IOException;

public class SplashScreen_Activity extends Activity {
	SQLiteDatabase db = null;
	Cursor cur_main;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		   /* To Create the Data base when Application is openened */
        
        DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
        try {
 
            dbhelper.createDatabase();
 
        } catch (IOException e1) {
 
            // The IOException is rethrown as an unchecked Error, which stops startup at this
            // point.
            throw new Error("Unable to create database");
 
        }
 
        try {
 
        	dbhelper.openDatabase();
 
        }catch(SQLException sqle){
 
              throw sqle;
 
        }
		
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				int waited=0;
				try {
					// Fifteen sleeps of 100 ms each, 1500 ms in total.
					while(waited < 1500){
						sleep(100);
						waited+=100;
					}
				} catch(InterruptedException e) {
					System.out.println("Error in SplashScreen Class: " +e);
				}finally{
					finish();
					Intent i = new Intent(SplashScreen_Activity.this,HealthyJuice_Activity.class);
					startActivity(i);
				}
			}
		};
		
		splashThread.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	
@Override
public void onBackPressed() {
	super.onBackPressed();
}
	
	
	
}
