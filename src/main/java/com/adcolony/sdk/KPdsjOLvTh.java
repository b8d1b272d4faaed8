package com.adcolony.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Map;

/** Activity that shows the catalog in a web view with a close button on top. */
class KPdsjOLvTh extends Activity {

   private FrameLayout epSFsje6BR;
   private LinearLayout ueFUx9T7n0;

   private WebView c2FIMWbUU6;
   private WebSettings mkoe49pK7I;
   private LCaokIgEpu GGRXZumk3;

   private ImageView SvQR8sE8iD;
   private FrameLayout.LayoutParams oSf7IssAld;

   /** Called when the activity is starting. */
   @Override
   @SuppressLint({"NewApi", "RtlHardcoded"})
   protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
      // Hide the title bar
      requestWindowFeature(Window.FEATURE_NO_TITLE);

      epSFsje6BR = new FrameLayout(this);
      ueFUx9T7n0 = new LinearLayout(this);
      LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
    		  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      ueFUx9T7n0.setLayoutParams(linearParams);

      epSFsje6BR.addView(ueFUx9T7n0);

      int orientation = getResources().getConfiguration().orientation;
      if (zZ8PNWvkwG.hY8CzecrjQ().mYawUk8yvp().Lr57PQNvm1()) {
    	  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    	  if (orientation == Configuration.ORIENTATION_UNDEFINED) {
    		  ueFUx9T7n0.setOrientation(LinearLayout.HORIZONTAL);
    	  } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
    		  ueFUx9T7n0.setOrientation(LinearLayout.VERTICAL);
    	  }
      } 

      ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
    		  ViewGroup.LayoutParams.MATCH_PARENT);
      epSFsje6BR.setBackgroundColor(Color.TRANSPARENT);
      setContentView(epSFsje6BR, rootParams);

      c2FIMWbUU6 = new WebView(this);

      // Get the catalog controller
      GGRXZumk3 = zZ8PNWvkwG.hY8CzecrjQ().drxBONdHY().HNfuOnYGo();

      // Callback used by the controller to reach the web view and to close this activity
      class CatalogCallback implements LCaokIgEpu.oSf7IssAld_2 {

		private WebView webView = null;
		private Context context = null;
		public CatalogCallback(WebView webView, Context context) {
			this.webView = webView;
			this.context = context;
		}
		@Override
		public WebView epSFsje6BR() {
			return this.webView;
		}
		/*
		 * Tell the page that the digital redemption has finished
		 */
		@Override
		public void ueFUx9T7n0() {
			zZ8PNWvkwG.hY8CzecrjQ().MFfyk4TscY().post(new Runnable() {
				@Override
				public void run() {
					if (webView != null) {
						DmTvJsSM5.epSFsje6BR(webView, "javascript:finishDigitalRedemptionTransaction()");
					} 
				}
			});
		 
		}
		@Override
		public void epSFsje6BR(final UkQHfVhGIT report) {
			zZ8PNWvkwG.hY8CzecrjQ().MFfyk4TscY().post(new Runnable() {
				@Override
				public void run() {
					KPdsjOLvTh.this.mkoe49pK7I.setJavaScriptEnabled(false);
					KPdsjOLvTh.this.c2FIMWbUU6.stopLoading();
					KPdsjOLvTh.this.c2FIMWbUU6.invalidate();
					KPdsjOLvTh.this.c2FIMWbUU6.removeAllViews();
					KPdsjOLvTh.this.epSFsje6BR.removeAllViews();
					KPdsjOLvTh.this.epSFsje6BR.invalidate();
					KPdsjOLvTh.this.c2FIMWbUU6.destroy();
					KPdsjOLvTh.this.epSFsje6BR = null;
					KPdsjOLvTh.this.finish();
					System.gc();
					report.epSFsje6BR(NkAiUQUJ3w.epSFsje6BR_2.YVOLVER_ERROR_NONE);
				}
			});
		}
      }
      GGRXZumk3.epSFsje6BR(new CatalogCallback(c2FIMWbUU6, this));
      
      TBcqo7Hhe.ueFUx9T7n0(epSFsje6BR(), "show toastModal was called", true);

      // Create the parameters for the close button
      final int pausedButtonWidth = (int) (30 * DmTvJsSM5.epSFsje6BR() + 0.5f);
      final int pausedButtonHeight = (int) (DmTvJsSM5.epSFsje6BR() * 30 + 0.5f);
      oSf7IssAld = new FrameLayout.LayoutParams(pausedButtonWidth, pausedButtonHeight, Gravity.TOP | Gravity.RIGHT);
      

      /*
       * Make the window transparent so only the webview fades in.
       */
      Window window = getWindow();
      WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
      wlp.format = PixelFormat.TRANSPARENT;
      wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
      wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
      window.setAttributes(wlp);
      window.setBackgroundDrawableResource(android.R.color.transparent);

      
      // Restore the saved webview state if there is one
      if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
    	  c2FIMWbUU6.restoreState(savedInstanceState);
      }
      
      // Set up the webview
      c2FIMWbUU6.setVerticalScrollBarEnabled(false);
      c2FIMWbUU6.setHorizontalScrollBarEnabled(false);
      c2FIMWbUU6.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      
      GGRXZumk3.epSFsje6BR();
      epSFsje6BR.addView(c2FIMWbUU6);
      c2FIMWbUU6.setBackgroundColor(Color.argb(1, 255, 255, 255));

      mkoe49pK7I = c2FIMWbUU6.getSettings();
      mkoe49pK7I.setDomStorageEnabled(true);
      mkoe49pK7I.setAppCachePath(getApplicationContext().getCacheDir()
            .getAbsolutePath());
      mkoe49pK7I.setAllowFileAccess(true);
      mkoe49pK7I.setAppCacheEnabled(true);
      mkoe49pK7I.setJavaScriptEnabled(true);
      mkoe49pK7I.setCacheMode(WebSettings.LOAD_DEFAULT);
      c2FIMWbUU6.setAlpha(0.0f);
      
      
      class CatalogBridge implements KIlBJAG5Ao {

		  private WebView webView = null;
		  public CatalogBridge(WebView webView) {
			  this.webView = webView;
		  }
		  @Override
		  public WebView epSFsje6BR() {
			  return this.webView;
		  }
		  @Override
		  public void epSFsje6BR(final Map<String, Object> values) {
			  KPdsjOLvTh.this.runOnUiThread(new Runnable() {
				  @Override
				  public void run() {
					  if (values.containsKey("x") && values.containsKey("y")) {
						  Number x = (Number) values.get("x");
						  Number y = (Number) values.get("y");
						  int xVal = x.intValue();
						  int yVal = y.intValue();
						  int rightVal = (int) (xVal * DmTvJsSM5.epSFsje6BR());
						  oSf7IssAld.rightMargin = rightVal;
						  int topVal = (int) (yVal * DmTvJsSM5.epSFsje6BR());
						  oSf7IssAld.topMargin = topVal;
						  oSf7IssAld.gravity = Gravity.TOP | Gravity.RIGHT;
			            }
					  if (values.containsKey("enabled")) {
						  Boolean enabled = (Boolean)values.get("enabled");
						  if (enabled) {
							  SvQR8sE8iD.setVisibility(ImageView.VISIBLE);
						  } else {
							  SvQR8sE8iD.setVisibility(ImageView.INVISIBLE);
						  }
					  }
					  SvQR8sE8iD.setLayoutParams(oSf7IssAld);
				  }
			  });
		  }
		  @Override
		  public void ueFUx9T7n0() {
			  zZ8PNWvkwG.hY8CzecrjQ().drxBONdHY().n31W6uBzao();
		  }
		  @Override
		  public void c2FIMWbUU6() {
			  zZ8PNWvkwG.hY8CzecrjQ().drxBONdHY().S5qxqvEg7S();
		  }

		  @Override
		  public void epSFsje6BR(String eventId, String eventKey) {
			  TBcqo7Hhe.ueFUx9T7n0(KPdsjOLvTh.this.epSFsje6BR(), "openCatalogItem was called", true);
			  zZ8PNWvkwG.hY8CzecrjQ().drxBONdHY().epSFsje6BR(eventId, eventKey, GGRXZumk3);
		  }
    	  
      }
      
      // Setup the JavaScript bridge
      m9QttajFBd js = new m9QttajFBd(new CatalogBridge(c2FIMWbUU6));
      c2FIMWbUU6.addJavascriptInterface(js, "Android");
      
      // Load the data
      c2FIMWbUU6.loadDataWithBaseURL("http://www.catalog.example", GGRXZumk3.c2FIMWbUU6(), "text/html", "UTF-8", null);
      
      
      c2FIMWbUU6.setWebViewClient(new WebViewClient() {
    	     @Override
    	     public void onPageFinished(WebView webView, String url) {
    	         super.onPageFinished(webView, url);
    	         if (webView != null) {
    	            webView.setAlpha(1.0f);
    	         }
    	     }

    	});
      
      // Create the builtin close button
      SvQR8sE8iD = new ImageView(zZ8PNWvkwG.hY8CzecrjQ().S5qxqvEg7S());
      QyTRQ296Cg.epSFsje6BR_2 buttonImage = zZ8PNWvkwG.hY8CzecrjQ().Vo2ib9RRJ().epSFsje6BR("catalog_close_button");
      if (buttonImage != null) {
         byte[] decodedImage = Base64.decode(buttonImage.epSFsje6BR(), Base64.DEFAULT);
         Bitmap bitmapExternal = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length);
         SvQR8sE8iD.setImageBitmap(bitmapExternal);
      }
      
      int xOffset = zZ8PNWvkwG.hY8CzecrjQ().jDvhIVdfRT();
      int yOffset = zZ8PNWvkwG.hY8CzecrjQ().vOTAGGM03K();
      
      // Offsets from the map take precedence when present
      if (zZ8PNWvkwG.hY8CzecrjQ().moElDkLiVj().containsKey("xPos")) {
    	  xOffset = (Integer)zZ8PNWvkwG.hY8CzecrjQ().moElDkLiVj().get("xPos");
      }
      if (zZ8PNWvkwG.hY8CzecrjQ().moElDkLiVj().containsKey("yPos")) {
    	  yOffset = (Integer)zZ8PNWvkwG.hY8CzecrjQ().moElDkLiVj().get("yPos");
      }
      
      TBcqo7Hhe.ueFUx9T7n0(epSFsje6BR(), "modal buttonOffset=(" + xOffset + ", " + yOffset + ")", true);
      final int xPos = (int) (xOffset * DmTvJsSM5.epSFsje6BR());
      final int yPos = (int) (yOffset * DmTvJsSM5.epSFsje6BR());

      oSf7IssAld.width = pausedButtonWidth;
      oSf7IssAld.height = pausedButtonHeight;
      oSf7IssAld.gravity = Gravity.END | Gravity.TOP;
      oSf7IssAld.rightMargin = xPos;
      oSf7IssAld.topMargin = yPos;
      
      epSFsje6BR.addView(SvQR8sE8iD);
      SvQR8sE8iD.setLayoutParams(oSf7IssAld);
      SvQR8sE8iD.setVisibility(ImageView.VISIBLE);

      SvQR8sE8iD.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
        	 zZ8PNWvkwG.hY8CzecrjQ().drxBONdHY().epSFsje6BR(LCaokIgEpu.epSFsje6BR_2.USER_CLOSE_BUTTON);
         }
      });
      
      GGRXZumk3.RdJz23DdE();
   }
   
   /*
    * Save the webview state
    */
   @Override
   protected void onSaveInstanceState(Bundle outState) {
	   super.onSaveInstanceState(outState);
	   c2FIMWbUU6.saveState(outState);
	   
   }
   
   private String epSFsje6BR() {
	 return "AdColonyPubServices";
   }


   /** Called when the backbutton is pressed */
   @Override
   public void onBackPressed()
   {
	  zZ8PNWvkwG.hY8CzecrjQ().drxBONdHY().epSFsje6BR(LCaokIgEpu.epSFsje6BR_2.HARDWARE_BACK_BUTTON);
   }
}
