/*
 * Lists the rows of the checken table whose noteflag is 1 as names with drawable images, and lets
 * the user open a row or clear its note flag. onCreate copies the cursor into parallel name and
 * image lists, maps each image name to a drawable id, wires the list and navigation handlers, and
 * then closes the database. A long press stores the row's image value in str_imagedelete and shows
 * a dialog. This activity is that dialog's OK listener, so onClick(DialogInterface,int) clears the
 * flag and reruns onCreate to rebuild the screen.
 */
package com.dorberia.chickenrecipes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class NoteList_Activity extends Activity implements DialogInterface.OnClickListener {
	TextView tv_name,tv_contain;
	ListviewAdapter mAdapter;
	ImageButton img_btn_note,img_btn_fav,img_btn_alljuice;
	ImageView im,imagejuice;
	SQLiteDatabase db = null;
	Cursor cur_Note;
	int no;
	private ArrayList<String> listRecipeName;
    private ArrayList<Integer> listImageId;
    private ArrayList<String> listimgname;
    List listimage;
    List listname;
	String str_image,str_name,str_imagedelete;
    List list_imagename;
    int imageNumber;
    String className; 
    Typeface typeface;
    ListView listview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favrioute_list);
		
		className=this.getClass().getSimpleName(); 
		Log.d("class name",""+className);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		img_btn_note=(ImageButton)findViewById(R.id.img_btn_addnote);
		img_btn_alljuice=(ImageButton)findViewById(R.id.img_btn_alljuice);
		img_btn_fav=(ImageButton)findViewById(R.id.img_btn_facebook);
		img_btn_note.setImageResource(R.drawable.note_act);
		
		typeface = Typeface.createFromAsset(getAssets(), "fonts/helvetica.ttf");
		listview=(ListView)findViewById(R.id.listfav);
		
		imagejuice=(ImageView)findViewById(R.id.imagejuice);
		tv_name=(TextView)findViewById(R.id.tv_name);
		tv_name.setTypeface(typeface);
		tv_name.setText("Notes");
		DataBaseHelper dbhelper=new DataBaseHelper(getApplicationContext());
	 	db = dbhelper.getWritableDatabase();
		// Only the rows with noteflag=1 are read. The cursor is read once, right here, and closed
		// at the end of onCreate, so every handler below works from the copied lists.
		cur_Note=db.rawQuery("select name,image,flag from checken where noteflag=1",null);
		tv_name.setTypeface(typeface);
		
		listimage = new ArrayList<String>();
        listname = new ArrayList<String>();
        if (cur_Note.moveToFirst()) {
 	    	
	   	     do { 
	   	    	  int nameindex=cur_Note.getColumnIndex("name");
	   	    	  str_name=cur_Note.getString(nameindex).toString();
	   	    	  // Names pass through Html.fromHtml, so listname holds the formatted text, while
	   	    	  // listimage keeps the raw image strings that the click handlers and the delete
	   	    	  // update use.
	   	    	  listname.add(Html.fromHtml(str_name));
	   	    	  
	   	    	  int imageindex=cur_Note.getColumnIndex("image");
	   	    	  str_image=cur_Note.getString(imageindex).toString();
	   	    	  listimage.add(str_image);
	   	    	  
	   	    	  System.out.println(str_name);
	   	    	  System.out.println(str_image);
	   	     } while (cur_Note.moveToNext());
	   	   }
        listRecipeName = new ArrayList<String>();
        listRecipeName.addAll(listname); 
        System.out.println("size of List "+listname.size());
    	for (int i=0;i<listname.size();i++)
    	{
    	}
    	
        listImageId = new ArrayList<Integer>();
        listimgname = new ArrayList<String>();
        
    	listimgname.addAll(listimage); 
        
        System.out.println("size of img "+listimage.size());
    	for (int j=0;j<listimage.size();j++)
    	{
    		System.out.println("img name abcd"+listimgname.get(j));
    		// image names look like "j05"; strip the prefix to get the number
    		String imageDigits=listimgname.get(j).substring(1);
    		Log.d("asdfsdfs", imageDigits);
    		// parseInt throws NumberFormatException if anything after the first character is not
    		// digits, and that would abort onCreate.
    		imageNumber = Integer.parseInt(imageDigits);
    		// Reformatting makes "j5" and "j05" both resolve to drawable j05, and 12 becomes j12.
    		// getIdentifier returns 0 when no drawable has that name, and the 0 is still added so
    		// the indexes stay aligned.
    		int id = this.getResources().getIdentifier("j"+String.format("%02d", imageNumber ) , "drawable", getPackageName());
        	listImageId.add(id);
    	}
    	
	    // listRecipeName and listImageId are parallel by index, both filled in cursor order. The click
	    // handlers rely on that same order through listimgname and listimage.
	    mAdapter = new ListviewAdapter(NoteList_Activity.this,listRecipeName,listImageId);
        listview.setAdapter(mAdapter);
        // With zero rows from the query the adapter is empty, so the list view shows emptyText and
        // its message instead.
        listview.setEmptyView(findViewById(R.id.emptyText)); 
        TextView tv=(TextView)findViewById(R.id.emptyText);
        tv.setTypeface(typeface);
        tv.setText("You have not added any note yet");
        tv.setTextColor(Color.BLACK);
        img_btn_note.setImageResource(R.drawable.note_act);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i=new Intent(NoteList_Activity.this,ViewJuice_Activity.class);
				// Position maps straight into listimgname. For "j05", number is 5 and setImgno receives
				// 4, a zero-based index.
				String imageDigits=listimgname.get(position).substring(1);
				Log.d("ABCD", imageDigits);
				int number=Integer.parseInt(imageDigits);
				GlobalVariable.setImgno(number-1);
				System.out.println(listimage.get(position));
	    		// finish() only schedules teardown, so startActivity on the next line still runs.
	    		// This screen is closed rather than left under ViewJuice_Activity.
	    		finish();
				startActivity(i);
			}
		});
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The image value, not the position, identifies the row for the later UPDATE,
				// because the dialog's OK handler only sees str_imagedelete.
				str_imagedelete=""+listimage.get(position);
	    		// The row's display name becomes the dialog title. The click listener is attached
	    		// inside alertbox.
	    		alertbox(""+listname.get(position),"Are you sure to Remove from Favourite List ?");
				
				return true;
			}
		});
        img_btn_alljuice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // className is this activity's simple name, so only the notes button's check
                // matches, and that button opens nothing on this screen.
                if(!(className.equals("HealthyJuice_Activity"))){
                	Intent i = new Intent(getApplicationContext(),HealthyJuice_Activity.class);
                	startActivity(i); 
				}
            }
        });
        img_btn_note.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if(!(className.equals("NoteList_Activity"))){
	            	Intent i = new Intent(getApplicationContext(),NoteList_Activity.class);
	            	startActivity(i); 
            	}
            }
        });
        img_btn_fav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if(!(className.equals("FavriouteList_Activity"))){
	                Intent i = new Intent(getApplicationContext(),FavriouteList_Activity.class);
	            	startActivity(i);
            	} 
            }
        });
        // Closing here is possible because later code never touches this cursor or connection;
        // onClick opens its own database.
        cur_Note.close();
        db.close();
	}
	
	/**
	 * Only a positive button is set, with this activity as its listener, so pressing OK runs
	 * onClick(DialogInterface,int). Dismissing the dialog any other way changes nothing.
	 */
	protected void alertbox(String title, String mymessage)
    {
    	 AlertDialog dialog = new AlertDialog.Builder(this)
    	        .setTitle(title)
    	        .setPositiveButton(android.R.string.ok, this)
    	        
    	        .setMessage(mymessage)
    	        .show();              
    	 
    	 // The message view is looked up after show(), once the dialog's content has been created,
    	 // so the custom typeface can be applied to it.
    	 TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
    	    dialog.setCancelable(true);
    	    messageText.setTypeface(typeface);
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.note_list_, menu);
		return true;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
        DataBaseHelper dbhelper=new DataBaseHelper(getApplicationContext());
	    db = dbhelper.getWritableDatabase();
		String q = "UPDATE checken "+
	            "SET noteflag=0 "+
	            " where image = ? ";
		// Sets noteflag=0 on every row whose image equals str_imagedelete, bound as a parameter.
		// Rows sharing that image value all drop out of the list.
		db.execSQL(q, new Object[]{str_imagedelete});
		db.close();
		// Rerunning onCreate with an empty Bundle repeats the query and the layout setup, so the
		// removed row no longer appears.
		onCreate(new Bundle());
	}
	
	/**
	 * Disables all three navigation buttons together.
	 */
	private void btn_disable(){
        img_btn_alljuice.setEnabled(false);
        img_btn_fav.setEnabled(false);
        img_btn_note.setEnabled(false);
    }
	
	/**
	 * Puts the inactive drawables on all three buttons, whereas onCreate gives the notes button
	 * note_act.
	 */
	public void btn_img(){
		img_btn_note.setImageResource(R.drawable.note);
		img_btn_alljuice.setImageResource(R.drawable.all);
		img_btn_fav.setImageResource(R.drawable.fav);
	}

	@Override
	public void onBackPressed() {
		finish();
        Intent i = new Intent(NoteList_Activity.this,HealthyJuice_Activity.class);
  		 startActivity(i);
		super.onBackPressed();
	}
}
