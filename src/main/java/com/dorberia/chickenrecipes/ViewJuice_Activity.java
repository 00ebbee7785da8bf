/*
 * Shows one recipe row from the checken table, using GlobalVariable's image number plus one as the
 * key. It displays the row's picture and times, and four tab buttons swap its HTML sections into a
 * WebView. onCreate copies the row into string fields and builds the plain-text summary
 * msg_email_fb; the email, note and Facebook paths then read only those fields. Email and Facebook
 * sharing first write the shown picture to IMAGE.PNG on external storage through save_Image, then
 * read that file back. The favourite button toggles the row's flag column, and update_fav redraws
 * the icon from it; each database use opens and closes its own connection.
 */
package com.dorberia.chickenrecipes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionStore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Also the listener for the OK button of every alertbox, through onClick below.
 */
public class ViewJuice_Activity extends Activity implements DialogInterface.OnClickListener {

	/**
	 * Each cursor belongs to one method and is closed there: cur_Juice to onCreate, cur_Fav to the
	 * favourite click, cur_Fav_update to update_fav.
	 */
	Cursor cur_Juice, cur_Fav, cur_Fav_update;
	TextView tv_prepare, tv_cook, tv_ready, tv_serve, tv_name;
	WebView webcontain;
	ImageView im, img_juice;
	ScrollView sc;
	ImageButton imageButtonlink;
	ImageButton img_btn_email, img_btn_fb, img_btn_addnote, img_btn_fav,
			img_btn_ingre, img_btn_dir, img_btn_nut, img_btn_ser;

	Typeface typeface;

	/**
	 * Base directory of IMAGE.PNG; save_Image, sendEmail and postToFacebook each build the same
	 * path from it.
	 */
	File sdCardDirectory = Environment.getExternalStorageDirectory();
	/**
	 * Reassigned and closed by both onCreate and update_fav; the favourite handler opens its own
	 * local connection instead.
	 */
	SQLiteDatabase db = null;
	String FILENAME = "AndroidSSO_data";

	/**
	 * Filled from the last row read in onCreate; the section strings hold HTML for the WebView,
	 * and str_post keeps the text to post on Facebook while a login runs.
	 */
	String str_image, str_name, str_preptime, str_totaltime, str_cook,
			str_serve, str_directions, str_ingredients,
			str_nutrition, str_servingsize, str_post;

	/**
	 * listimage gets the image column of each matched row, and onCreateDialog reads its first
	 * entry through listimgname.
	 */
	List listimage, listname, list_imagename;
	/**
	 * The srno of the shown row, used by every query here and by the drawable name.
	 */
	int no;
	/**
	 * Built once in onCreate; it prefills the Facebook dialog and is the email body.
	 */
	String msg_email_fb;
	InterstitialAd interstitial;
	AdRequest ad;
	private ArrayList<String> listimgname;
	// FACEBOOK WORK......................
	private SharedPreferences mPrefs;

	/**
	 * Requested from Facebook when onFacebookClick starts a login.
	 */
	private static final String[] PERMISSIONS = new String[] {
			"publish_stream", "read_stream", "offline_access" };

	private Facebook mFacebook;
	private ProgressDialog mProgress;

	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it from
	 * request callbacks run on the UI thread.
	 */
	private Handler mRunOnUi = new Handler();
	// END FACEBOOK WORK.........................

	private ArrayList<String> listRecipeName;
	private ArrayList<Integer> listImageId;

	/**
	 * Order matters: the layout is set before any findViewById, and the row is copied into fields
	 * before the listeners and dialogs that read them are used.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		// Replaces the StartAppAd made in the field initializer; one ad is shown now and the next
		// one is loaded.
		startAppAd = new StartAppAd(this);
		startAppAd.showAd(); 
		startAppAd.loadAd();

		setContentView(R.layout.f);
		// Storage access is needed for IMAGE.PNG, which save_Image writes and sendEmail and
		// postToFacebook read.
		Util.requestPermission(ViewJuice_Activity.this, "android.permission.READ_EXTERNAL_STORAGE");
		Util.requestPermission(ViewJuice_Activity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
		interstitial = new InterstitialAd(ViewJuice_Activity.this);
		interstitial.setAdUnitId(getResources().getString(R.string.app_ID_google));

		// The interstitial shows as soon as any load finishes, so each later loadAd(ad) in a
		// button handler can bring up an ad.
		interstitial.setAdListener(new AdListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onAdLoaded() {
				displayInterstitial();
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});
		// This device's ANDROID_ID and the emulator are both registered as test devices in the
		// request kept in ad.
		String deviceId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		ad = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(deviceId).build();
		interstitial.loadAd(ad);
		sc = (ScrollView) findViewById(R.id.scrollView1);
		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/helvetica.ttf");

		webcontain = (WebView) findViewById(R.id.webcontain);
		// im and img_juice refer to the same view: im is sized below and img_juice shows the
		// picture that save_Image saves.
		im = (ImageView) findViewById(R.id.im);
		img_juice = (ImageView) findViewById(R.id.im);
		img_btn_email = (ImageButton) findViewById(R.id.imageButton6);
		img_btn_fb = (ImageButton) findViewById(R.id.imageButton7);
		img_btn_addnote = (ImageButton) findViewById(R.id.imageButton8);
		img_btn_fav = (ImageButton) findViewById(R.id.imageButton9);
		imageButtonlink = (ImageButton) findViewById(R.id.imageButtonlink);

		img_btn_ingre = (ImageButton) findViewById(R.id.imageButtoning);
		img_btn_dir = (ImageButton) findViewById(R.id.imageButtondir);
		img_btn_nut = (ImageButton) findViewById(R.id.imageButtonnut);
		img_btn_ser = (ImageButton) findViewById(R.id.imageButtonser);

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_prepare = (TextView) findViewById(R.id.preparetext);
		tv_cook = (TextView) findViewById(R.id.cooktext);
		tv_ready = (TextView) findViewById(R.id.readytext);
		tv_serve = (TextView) findViewById(R.id.servetext);

		WindowManager wm = getWindowManager();
		Display dis = wm.getDefaultDisplay();
		int tHeight = dis.getHeight();

		ViewGroup.LayoutParams llb = im.getLayoutParams();
		// The picture takes 155/480 of the screen height; on an 800 px screen, 800 * 155 / 480 =
		// 258 after integer division.
		llb.height = tHeight * 155 / 480;

		System.out.println("heihjt..." + llb.height);

		DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
		db = dbhelper.getWritableDatabase();

		// For example, getImgno() of 4 selects srno 5 and drawable j05.
		no = GlobalVariable.getImgno();
		no = no + 1;
		Log.d("Get String ", "" + GlobalVariable.getImgno());

		// The loop runs once per matching row, and each pass overwrites the string fields, so they
		// end up holding the last row's values.
		cur_Juice = db.rawQuery("select * from checken where  srno like '"
				+ no + "'", null);
		listimage = new ArrayList();
		listname = new ArrayList();

		if (cur_Juice.moveToFirst()) {
			do {

				int nameindex = cur_Juice.getColumnIndex("name");
				int preptimeindex = cur_Juice.getColumnIndex("prepare");
				int totaltimeindex = cur_Juice.getColumnIndex("Ready");
				int servingsindex = cur_Juice.getColumnIndex("servings");
				int cookindex = cur_Juice.getColumnIndex("cook");
				int ingredientsindex = cur_Juice.getColumnIndex("ingredients");
				int directionsindex = cur_Juice.getColumnIndex("directions");
				int servingsizeindex = cur_Juice.getColumnIndex("serving");
				int nutritionindex = cur_Juice.getColumnIndex("nutrition");
				
				str_name = cur_Juice.getString(nameindex).toString();
				str_preptime = cur_Juice.getString(preptimeindex).toString();
				str_totaltime = cur_Juice.getString(totaltimeindex).toString();
				str_cook = cur_Juice.getString(cookindex).toString();
				str_serve = cur_Juice.getString(servingsindex).toString();
				
				str_directions = cur_Juice.getString(directionsindex).toString();
				str_ingredients = cur_Juice.getString(ingredientsindex).toString();
				str_servingsize = cur_Juice.getString(servingsizeindex).toString();
				str_nutrition = cur_Juice.getString(nutritionindex).toString();

				listname.add(Html.fromHtml(str_name));

				// One image name per row goes into listimage.
				int imageindex = cur_Juice.getColumnIndex("image");

				str_image = cur_Juice.getString(imageindex).toString();
				listimage.add(str_image);

				System.out.println(str_name);
				System.out.println(str_image);

			} while (cur_Juice.moveToNext());
		}

		// The plain-text recipe built here is the email body and the Facebook dialog text, which is
		// posted as the user leaves it.
		msg_email_fb = "\n" + Html.fromHtml(str_name)	+ "\n\n Ingredients :\n"
						+ Html.fromHtml(str_ingredients) + "\n Direction\n"
						+ Html.fromHtml(str_directions) + "\n\n Nutrition \n"
						+ Html.fromHtml(str_nutrition) + "\n\n Serving \n"
						+ Html.fromHtml(str_servingsize) + "\n\n Prepare :"
						+ Html.fromHtml(str_preptime) + "min\n Cook :"
						+ Html.fromHtml(str_cook) + "min\n Ready :"
						+ Html.fromHtml(str_totaltime) + "min\n Serve :"
						+ Html.fromHtml(str_serve) + "Person";

		listimgname = new ArrayList();
		listimgname.addAll(listimage);

		// The name is "j" plus no padded to two digits: 5 gives j05, 12 gives j12, 123 gives j123.
		// getIdentifier returns 0 when no drawable has that name.
		int imgid = getResources().getIdentifier(
				"j" + String.format("%02d", no), "drawable", getPackageName());

		img_juice.setImageResource(imgid);
		tv_prepare.setText(str_preptime);
		tv_cook.setText(str_cook);
		tv_ready.setText(str_totaltime);
		tv_serve.setText(str_serve);
		tv_name.setText(str_name);

		// Ingredients is the section shown first.
		webcontain.loadDataWithBaseURL(null, str_ingredients, "text/html",
				"utf-8", null);

		// FACEBOOK WORK.......................................

		mProgress = new ProgressDialog(this);

		mFacebook = new Facebook(APP_ID);
		// Restores a stored session, so isSessionValid in onFacebookClick and postToFacebook sees
		// an earlier login.
		SessionStore.restore(mFacebook, this);

		if (mFacebook.isSessionValid()) {
			String name = SessionStore.getName(this);
			name = (name.equals("")) ? "Unknown" : name;
		}

		// END FACEBOOK WORK.......................................
		imageButtonlink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Shares a plain-text store link built from the package name; any exception is
					// dropped, and then nothing is shown.
					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("text/plain");
					
					String appname = getResources().getString(R.string.app_name);
					String PACKAGE_NAME = getApplicationContext().getPackageName();
					i.putExtra(android.content.Intent.EXTRA_SUBJECT,appname);
					String sAux = "\nLet me recommend you this application\n\n";
					sAux = appname + "\n" + sAux
							+ "https://play.google.com/store/apps/details?id="
							+ PACKAGE_NAME + "\n\n";
					i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
					startActivity(Intent.createChooser(i, "choose one"));
				} catch (Exception e) {
				}
			}
		});

		// Each tab handler reloads the ad, resets all icons through img_src, scrolls to the top,
		// marks its own icon and loads its HTML; img_src must come first or it would overwrite the
		// active icon.
		img_btn_ingre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				interstitial.loadAd(ad);
				img_src();
				sc.fullScroll(ScrollView.FOCUS_UP);
				img_btn_ingre.setImageResource(R.drawable.ingredient_act);
				webcontain.loadDataWithBaseURL(null, str_ingredients,
						"text/html", "utf-8", null);
			}
		});

		img_btn_dir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				interstitial.loadAd(ad);
				img_src();
				sc.fullScroll(ScrollView.FOCUS_UP);
				img_btn_dir.setImageResource(R.drawable.directions_act);
				webcontain.loadDataWithBaseURL(null, str_directions,
						"text/html", "utf-8", null);
			}
		});
		img_btn_nut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				interstitial.loadAd(ad);
				img_src();
				sc.fullScroll(ScrollView.FOCUS_UP);
				img_btn_nut.setImageResource(R.drawable.nutrition_act);
				webcontain.loadDataWithBaseURL(null, str_nutrition,
						"text/html", "utf-8", null);
			}
		});
		img_btn_ser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				interstitial.loadAd(ad);
				img_src();
				sc.fullScroll(ScrollView.FOCUS_UP);
				img_btn_ser.setImageResource(R.drawable.serving_act);
				webcontain.loadDataWithBaseURL(null, str_servingsize,
						"text/html", "utf-8", null);
			}
		});
		// Everything needed later has been copied into fields, so the cursor and database are
		// closed; the handlers that need the database open their own.
		cur_Juice.close();
		db.close();

		// Sets the favourite icon from the flag column as the screen opens.
		update_fav();
		
		img_btn_email
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// save_Image must run first, because the email attaches the file it
						// writes.
						save_Image();
						sendEmail();
					}
				});
		img_btn_addnote
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// img_src sets the note icon to note_act, and the line below replaces it
						// with note.
						interstitial.loadAd(ad);
						img_src();
						Intent i = new Intent(getApplicationContext(),
								CreateNote_Activity.class);
						img_btn_addnote
								.setImageResource(R.drawable.note);
						startActivity(i);
					}
				});

		img_btn_fav
				.setOnClickListener(new View.OnClickListener() {
					@SuppressWarnings("static-access")
					@Override
					public void onClick(View v) {
						interstitial.loadAd(ad);
						DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
						SQLiteDatabase db = dbhelper.getWritableDatabase();

						// Counts rows with this srno whose flag is 1: a count of 1 means the
						// recipe is a favourite, and 0 means it is not.
						cur_Fav = db.rawQuery(
								"select name,image flag from checken where srno = '"
										+ no + "' and flag=1", null);

						System.out.println("this is len===> "
								+ cur_Fav.getCount());

						// Clears the flag. The icon set here is replaced at once by update_fav,
						// which reads the new flag.
						if ((cur_Fav.getCount() == 1)) {

							System.out.println("this is cnt "
									+ cur_Fav.getCount());
							img_btn_fav
									.setImageResource(R.drawable.fav_act);
							String updateQuery = "UPDATE checken SET  flag = 0 where srno = '"
									+ no + "' ";

							// The update must run before update_fav so the refresh sees the new
							// value.
							db.execSQL(updateQuery);
							update_fav();
							alertbox(getResources().getString(
									R.string.app_name),
									"Removed from Favourite ");
						}
						// Sets the flag. A count above 1 matches neither branch, and then nothing
						// changes.
						if ((cur_Fav.getCount() == 0)) {
							System.out.println("this is cnt "
									+ cur_Fav.getCount());
							img_btn_fav.setImageResource(R.drawable.fav);
							String updateQuery = "UPDATE checken SET  flag = 1 where srno = '"
									+ no + "' ";

							db.execSQL(updateQuery);
							update_fav();
							alertbox(getResources().getString(
									R.string.app_name),
									"Added to Favourite ");
						}

						// Closed after both branches, which each reopen the database through
						// update_fav.
						cur_Fav.close();
						db.close();

					}
				});

		img_btn_fb
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						interstitial.loadAd(ad);
						save_Image();
						// onCreateDialog builds dialog 0 only on the first call, and later calls
						// reuse it, so text edited there stays for the next opening.
						showDialog(0);
					}
				});
	}

	/**
	 * The message view exists only once show() has run, so the typeface is set after it. OK is
	 * handled by this activity's onClick.
	 */
	protected void alertbox(String title, String mymessage) {
		AlertDialog alt = new AlertDialog.Builder(this).setTitle(title)
				.setPositiveButton(android.R.string.ok, this)
				.setIcon(R.drawable.icnsmall).setMessage(mymessage).show();
		TextView textview = (TextView) alt.findViewById(android.R.id.message);
		alt.setCancelable(true);
		textview.setTypeface(typeface);
	}

	/**
	 * Writes whatever img_juice shows to IMAGE.PNG, replacing any earlier file; the drawable must
	 * be a BitmapDrawable. Success is only logged, and a failure shows a toast.
	 */
	public void save_Image() {
		boolean success = false;
		BitmapDrawable draw = (BitmapDrawable) img_juice.getDrawable();

		Bitmap bitmap = draw.getBitmap();

		File outFile = new File(sdCardDirectory, "IMAGE.PNG");

		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(outFile);
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);

			outStream.flush();
			outStream.close();
			success = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			try {
				outStream.close();
			} catch (IOException e1) {
			}
		}
		if (success) {
			System.out.println("this is path where stored.."+ Environment.getExternalStorageDirectory().getAbsolutePath());
		} else {
			Toast.makeText(getApplicationContext(),"Error during image sending", Toast.LENGTH_LONG).show();
		}
	}

	protected void sendEmail() {
		// The subject is the rendered recipe name with a suffix, and the body is msg_email_fb.
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("image/png");
		emailIntent.putExtra(Intent.EXTRA_EMAIL,"");
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, Html.fromHtml(str_name)+ " -(Fruit Juice)");
		emailIntent.putExtra(Intent.EXTRA_TEXT, msg_email_fb);

		System.out.println("this is path where stored.."+ Environment.getExternalStorageDirectory().getAbsolutePath());
		// The attachment is the file that save_Image has just written.
		emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sdCardDirectory, "IMAGE.PNG")));
		startActivity(Intent.createChooser(emailIntent, " Mail Send..."));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.view_juice_, menu);
		return true;
	}

	/**
	 * Handles the OK button of every alertbox: dismisses it and sets the favourite icon from the
	 * flag column.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		update_fav();
	}

	// FACEBOOK RELATED CODE.......................

	private void onFacebookClick() {
		if (mFacebook.isSessionValid()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Delete current Facebook connection?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									fbLogout();
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			mFacebook.authorize(this, PERMISSIONS, -1,
					new FbLoginDialogListener());
		}
	}

	private final class FbLoginDialogListener implements Facebook.DialogListener {
		/**
		 * Stores the new session first, so getFbName and later isSessionValid checks use it.
		 */
		public void onComplete(Bundle values) {
			SessionStore.save(mFacebook, ViewJuice_Activity.this);
			getFbName();
		}

		public void onFacebookError(FacebookError error) {
			Toast.makeText(ViewJuice_Activity.this,
					"Facebook connection failed", Toast.LENGTH_SHORT).show();
		}

		public void onError(DialogError error) {
			Toast.makeText(ViewJuice_Activity.this,
					"Facebook connection failed", Toast.LENGTH_SHORT).show();
		}

		public void onCancel() {
		}
	}

	/**
	 * Resumes the post that waited for login, then fetches the user's name on a background thread.
	 * mProgress is shared: postToFacebook relabels it, and mFbHandler or WallPostListener takes it
	 * down.
	 */
	private void getFbName() {
		mProgress.setMessage("Finalizing ...");
		mProgress.show();

		postToFacebook(null);

		new Thread() {
			@Override
			public void run() {
				String name = "";
				// Stays 1 unless the request and the name lookup both succeed; msg.obj then holds
				// the name, or an empty string.
				int what = 1;

				try {
					String me = mFacebook.request("me");
					JSONObject jsonObj = (JSONObject) new JSONTokener(me)
							.nextValue();
					name = jsonObj.getString("name");
					what = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
			}
		}.start();
	}

	/**
	 * Created on the UI thread, so handleMessage can touch dialogs and toasts; an empty name is
	 * saved as "No Name".
	 */
	private Handler mFbHandler = new Handler() {		
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 0) {
				String username = (String) msg.obj;
				username = (username.equals("")) ? "No Name" : username;
				SessionStore.saveName(username, ViewJuice_Activity.this);
				Toast.makeText(ViewJuice_Activity.this,
						"Connected to Facebook" + " as " + username,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(ViewJuice_Activity.this,
						"Connected to Facebook", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * The stored session is cleared before logout is tried, and on the background thread; mHandler
	 * gets what 0 on success and 1 on failure.
	 */
	private void fbLogout() {
		mProgress.setMessage("Disconnecting from Facebook");
		mProgress.show();
		new Thread() {
			@Override
			public void run() {
				SessionStore.clear(ViewJuice_Activity.this);
				int what = 1;
				try {
					mFacebook.logout(ViewJuice_Activity.this);
					what = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				mHandler.sendMessage(mHandler.obtainMessage(what));
			}
		}.start();
	}

	private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mProgress.dismiss();
            if (msg.what == 1) {
                Toast.makeText(ViewJuice_Activity.this,
                		"Facebook logout failed", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ViewJuice_Activity.this,
                		"Disconnected from Facebook", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };

	/**
	 * Keeps the text to post and goes through onFacebookClick. Without a session that only starts
	 * login, and getFbName calls this again with null to post the kept text. The saved PNG is
	 * decoded and re-encoded as JPEG, then posted with that text to the photos endpoint. The
	 * progress dialog stays up until WallPostListener cancels it.
	 */
	private void postToFacebook(String review) {
		// A non-null review comes from the dialog's OK; null comes from getFbName, which resumes
		// after login with the kept str_post.
		if (review != null) {
			str_post = review;
			// Read before onFacebookClick, which may start a login that changes the session.
			boolean signedIn = mFacebook.isSessionValid();
			onFacebookClick();
			if (!signedIn) {
				return;
			}
		}
		mProgress.setMessage("Posting ...");
		mProgress.show();

		AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);
		// decodeFile returns null when the file is missing or cannot be decoded, and the post
		// stops there with a toast.
		Bitmap bi = BitmapFactory.decodeFile(new File(sdCardDirectory, "IMAGE.PNG").getPath());
		if (bi == null) {
			mProgress.dismiss();
			Toast.makeText(getApplicationContext(),"Error during image sending", Toast.LENGTH_LONG).show();
			return;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The JPEG bytes and the message go to the "photos" request, which runs asynchronously and
		// reports to WallPostListener.
		bi.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] data = baos.toByteArray();
		Bundle parameters = new Bundle();
		parameters.putByteArray("picture", data);
		parameters.putString("message", str_post);
		mAsyncFbRunner.request("photos", parameters, "POST",new WallPostListener());
	}

	private final class WallPostListener extends BaseRequestListener {
		/**
		 * The callback can run off the UI thread, so the dialog and toast work is posted through
		 * mRunOnUi.
		 */
		public void onComplete(final String response) {
			mRunOnUi.post(new Runnable() {
				public void run() {
					mProgress.cancel();
					Toast.makeText(ViewJuice_Activity.this,"Posted to Facebook", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	// END OF FACEBOOK RELATED CODE.......................

	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds the same dialog for any id: a vertical layout with a 20-line EditText prefilled
		// with msg_email_fb and the picture named by listimgname.get(0), which needs at least one
		// row matched in onCreate.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		LinearLayout lila1 = new LinearLayout(this);
		lila1.setOrientation(LinearLayout.VERTICAL);
		lila1.setBackgroundResource(R.drawable.page_bgx);
		final EditText input = new EditText(this);
		input.setTypeface(typeface);
		input.setLines(20);
		ImageView imfb = new ImageView(this);
		lila1.addView(input);
		alert.setView(lila1);
		alert.setTitle("Post on facebook");
		input.setText(msg_email_fb);

		int imgint = getResources().getIdentifier(listimgname.get(0), "drawable", getPackageName());
		imfb.setImageResource(imgint);
		lila1.addView(imfb);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Trimmed text; even an empty string is non-null, so it still takes the login or
				// post path.
				String value = input.getText().toString().trim();
				postToFacebook(value);
			}
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		return alert.create();
	}

	/**
	 * A count of 1 shows fav_act and 0 shows fav; any other count leaves the icon as it is.
	 */
	public void update_fav() {
		DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
		db = dbhelper.getWritableDatabase();

		cur_Fav_update = db.rawQuery("select * from checken where flag=1 and srno like '" + no + "'", null);

		if (cur_Fav_update.getCount() == 1) {
			img_btn_fav.setImageResource(R.drawable.fav_act);
		}
		if (cur_Fav_update.getCount() == 0) {
			img_btn_fav.setImageResource(R.drawable.fav);
		}
		cur_Fav_update.close();
		db.close();
	}

	@Override
	public void onBackPressed() {
		// Back opens HealthyJuice_Activity as a new activity and finishes this one.
		Intent i = new Intent(ViewJuice_Activity.this, HealthyJuice_Activity.class);
		startActivity(i);
		finish();
		super.onBackPressed();
	}

	/**
	 * Sets each of the eight buttons to a fixed icon; the tab and note handlers then set their own
	 * icon afterwards.
	 */
	public void img_src() {
		img_btn_fb.setImageResource(R.drawable.fb);
		img_btn_addnote.setImageResource(R.drawable.note_act);
		img_btn_email.setImageResource(R.drawable.share1);
		img_btn_fav.setImageResource(R.drawable.fav);
		img_btn_dir.setImageResource(R.drawable.directions);
		img_btn_ingre.setImageResource(R.drawable.ingredient);
		img_btn_nut.setImageResource(R.drawable.nutrition);
		img_btn_ser.setImageResource(R.drawable.serving);

	}
	
	//Google ads display............................
		public void displayInterstitial() {
			// Called from onAdLoaded, and shows only an ad that has finished loading.
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		}
		
		//Start ads..................
		private StartAppAd startAppAd = new StartAppAd(this);

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Runs for every key press, not just Back, before the default key handling.
			startAppAd.onBackPressed(); 
	    	return super.onKeyDown(keyCode, event);
		}
	

	
}
