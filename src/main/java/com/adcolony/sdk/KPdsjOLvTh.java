/*
 * Builds a full-screen, transparent activity that shows catalog HTML in a WebView and places a
 * close button over its top-right corner. onCreate stacks the views, registers a CatalogCallback
 * with the catalog controller so the controller can reach the page or tear the activity down, and
 * exposes a CatalogBridge to page JavaScript under the name "Android". The page can move and show
 * or hide the close button through the bridge, and it can ask the drxBONdHY() object to act. The
 * close button and the back key both report their close reason there instead of finishing the
 * activity directly.
 */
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

   /**
    * Root of the view tree: contentLayout, then the WebView, then the close button, so the button
    * draws above the page; the teardown runnable sets it to null.
    */
   private FrameLayout rootLayout;
   private LinearLayout contentLayout;

   private WebView catalogWebView;
   private WebSettings webSettings;
   private LCaokIgEpu catalogController;

   private ImageView closeButton;
   /**
    * Single instance built in onCreate and changed in place later by the bridge, so the button
    * keeps whatever size and margins were last set.
    */
   private FrameLayout.LayoutParams closeButtonParams;

   /** Called when the activity is starting. */
   @Override
   @SuppressLint({"NewApi", "RtlHardcoded"})
   protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
      // Hide the title bar
      requestWindowFeature(Window.FEATURE_NO_TITLE);

      rootLayout = new FrameLayout(this);
      contentLayout = new LinearLayout(this);
      LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
    		  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      contentLayout.setLayoutParams(linearParams);

      rootLayout.addView(contentLayout);

      int orientation = getResources().getConfiguration().orientation;
      // When the lock is on, the orientation is frozen; in landscape the orientation is left
      // unchanged, and a LinearLayout lays out horizontally by default.
      if (zZ8PNWvkwG.hY8CzecrjQ().mYawUk8yvp().Lr57PQNvm1()) {
    	  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    	  if (orientation == Configuration.ORIENTATION_UNDEFINED) {
    		  contentLayout.setOrientation(LinearLayout.HORIZONTAL);
    	  } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
    		  contentLayout.setOrientation(LinearLayout.VERTICAL);
    	  }
      } 

      ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
    		  ViewGroup.LayoutParams.MATCH_PARENT);
      rootLayout.setBackgroundColor(Color.TRANSPARENT);
      setContentView(rootLayout, rootParams);

      catalogWebView = new WebView(this);

      // Get the catalog controller
      catalogController = zZ8PNWvkwG.hY8CzecrjQ().drxBONdHY().HNfuOnYGo();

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
			// Work is posted through MFfyk4TscY() rather than run inline; nothing is sent if the
			// WebView reference is null.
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
					// JavaScript is disabled and loading stopped before views are detached and the
					// WebView destroyed, so the page can't run script during teardown; destroy
					// comes after the WebView is removed from rootLayout.
					KPdsjOLvTh.this.webSettings.setJavaScriptEnabled(false);
					KPdsjOLvTh.this.catalogWebView.stopLoading();
					KPdsjOLvTh.this.catalogWebView.invalidate();
					KPdsjOLvTh.this.catalogWebView.removeAllViews();
					KPdsjOLvTh.this.rootLayout.removeAllViews();
					KPdsjOLvTh.this.rootLayout.invalidate();
					KPdsjOLvTh.this.catalogWebView.destroy();
					KPdsjOLvTh.this.rootLayout = null;
					KPdsjOLvTh.this.finish();
					System.gc();
					// The caller hears YVOLVER_ERROR_NONE only after finish() and gc have been
					// called.
					report.epSFsje6BR(NkAiUQUJ3w.epSFsje6BR_2.YVOLVER_ERROR_NONE);
				}
			});
		}
      }
      // Registered before webSettings is assigned; the teardown runnable reads webSettings when it
      // runs.
      catalogController.epSFsje6BR(new CatalogCallback(catalogWebView, this));
      
      TBcqo7Hhe.ueFUx9T7n0(logTag(), "show toastModal was called", true);

      // Create the parameters for the close button
      final int closeButtonWidth = (int) (30 * DmTvJsSM5.epSFsje6BR() + 0.5f);
      final int closeButtonHeight = (int) (DmTvJsSM5.epSFsje6BR() * 30 + 0.5f);
      closeButtonParams = new FrameLayout.LayoutParams(closeButtonWidth, closeButtonHeight, Gravity.TOP | Gravity.RIGHT);
      

      /*
       * Make the window transparent so only the webview fades in.
       */
      Window window = getWindow();
      WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
      // Together with the transparent background drawable, this leaves only the views visible over
      // whatever lies beneath.
      wlp.format = PixelFormat.TRANSPARENT;
      wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
      wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
      window.setAttributes(wlp);
      window.setBackgroundDrawableResource(android.R.color.transparent);

      
      // Restore the saved webview state if there is one
      if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
    	  catalogWebView.restoreState(savedInstanceState);
      }
      
      // Set up the webview
      catalogWebView.setVerticalScrollBarEnabled(false);
      catalogWebView.setHorizontalScrollBarEnabled(false);
      catalogWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      
      catalogController.epSFsje6BR();
      rootLayout.addView(catalogWebView);
      // Alpha 1 out of 255, so the view background is almost fully see-through.
      catalogWebView.setBackgroundColor(Color.argb(1, 255, 255, 255));

      webSettings = catalogWebView.getSettings();
      webSettings.setDomStorageEnabled(true);
      webSettings.setAppCachePath(getApplicationContext().getCacheDir()
            .getAbsolutePath());
      webSettings.setAllowFileAccess(true);
      webSettings.setAppCacheEnabled(true);
      webSettings.setJavaScriptEnabled(true);
      webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
      // Kept invisible until onPageFinished sets alpha back to 1.0.
      catalogWebView.setAlpha(0.0f);
      
      
      // Object that page JavaScript reaches through m9QttajFBd; its calls act on the close button
      // or forward to drxBONdHY().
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
			  // Button changes are made on the UI thread, as Android requires for view updates.
			  KPdsjOLvTh.this.runOnUiThread(new Runnable() {
				  @Override
				  public void run() {
					  // Both keys are needed to move the button; x=10, y=5 with a factor of 1.5
					  // give rightMargin 15 and topMargin 7, truncated rather than rounded.
					  if (values.containsKey("x") && values.containsKey("y")) {
						  Number x = (Number) values.get("x");
						  Number y = (Number) values.get("y");
						  int xVal = x.intValue();
						  int yVal = y.intValue();
						  int rightVal = (int) (xVal * DmTvJsSM5.epSFsje6BR());
						  closeButtonParams.rightMargin = rightVal;
						  int topVal = (int) (yVal * DmTvJsSM5.epSFsje6BR());
						  closeButtonParams.topMargin = topVal;
						  closeButtonParams.gravity = Gravity.TOP | Gravity.RIGHT;
			            }
					  // INVISIBLE hides the button but keeps its space in the layout.
					  if (values.containsKey("enabled")) {
						  Boolean enabled = (Boolean)values.get("enabled");
						  if (enabled) {
							  closeButton.setVisibility(ImageView.VISIBLE);
						  } else {
							  closeButton.setVisibility(ImageView.INVISIBLE);
						  }
					  }
					  // Reapplied on every call, even when no keys matched, so earlier changes to
					  // closeButtonParams take effect.
					  closeButton.setLayoutParams(closeButtonParams);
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
			  TBcqo7Hhe.ueFUx9T7n0(KPdsjOLvTh.this.logTag(), "openCatalogItem was called", true);
			  // The controller is passed along with the two ids.
			  zZ8PNWvkwG.hY8CzecrjQ().drxBONdHY().epSFsje6BR(eventId, eventKey, catalogController);
		  }
    	  
      }
      
      // Setup the JavaScript bridge
      m9QttajFBd js = new m9QttajFBd(new CatalogBridge(catalogWebView));
      // Page scripts call the bridge as window.Android.
      catalogWebView.addJavascriptInterface(js, "Android");
      
      // Load the data
      catalogWebView.loadDataWithBaseURL("http://www.catalog.example", catalogController.c2FIMWbUU6(), "text/html", "UTF-8", null);
      
      
      catalogWebView.setWebViewClient(new WebViewClient() {
    	     @Override
    	     public void onPageFinished(WebView webView, String url) {
    	         super.onPageFinished(webView, url);
    	         if (webView != null) {
    	            webView.setAlpha(1.0f);
    	         }
    	     }

    	});
      
      // Create the builtin close button
      closeButton = new ImageView(zZ8PNWvkwG.hY8CzecrjQ().S5qxqvEg7S());
      QyTRQ296Cg.epSFsje6BR_2 buttonImage = zZ8PNWvkwG.hY8CzecrjQ().Vo2ib9RRJ().epSFsje6BR("catalog_close_button");
      // With no stored image the button still takes its full size and stays clickable, but shows
      // nothing.
      if (buttonImage != null) {
         byte[] decodedImage = Base64.decode(buttonImage.epSFsje6BR(), Base64.DEFAULT);
         Bitmap bitmapExternal = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length);
         closeButton.setImageBitmap(bitmapExternal);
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
      
      TBcqo7Hhe.ueFUx9T7n0(logTag(), "modal buttonOffset=(" + xOffset + ", " + yOffset + ")", true);
      // Same density-style scaling as the bridge, truncated, e.g. 20 × 1.5 = 30 px from the right
      // edge.
      final int xPos = (int) (xOffset * DmTvJsSM5.epSFsje6BR());
      final int yPos = (int) (yOffset * DmTvJsSM5.epSFsje6BR());

      closeButtonParams.width = closeButtonWidth;
      closeButtonParams.height = closeButtonHeight;
      // Replaces the constructor's TOP|RIGHT gravity; the margins are measured from the top and
      // trailing edges.
      closeButtonParams.gravity = Gravity.END | Gravity.TOP;
      closeButtonParams.rightMargin = xPos;
      closeButtonParams.topMargin = yPos;
      
      rootLayout.addView(closeButton);
      closeButton.setLayoutParams(closeButtonParams);
      closeButton.setVisibility(ImageView.VISIBLE);

      closeButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
        	 // Clicking only reports USER_CLOSE_BUTTON; closing is left to the controller.
        	 zZ8PNWvkwG.hY8CzecrjQ().drxBONdHY().epSFsje6BR(LCaokIgEpu.epSFsje6BR_2.USER_CLOSE_BUTTON);
         }
      });
      
      // Called last, once the views, bridge, page load and button are all in place.
      catalogController.RdJz23DdE();
   }
   
   /*
    * Save the webview state
    */
   @Override
   protected void onSaveInstanceState(Bundle outState) {
	   super.onSaveInstanceState(outState);
	   // Writes the WebView's history into the bundle that onCreate reads back.
	   catalogWebView.saveState(outState);
	   
   }
   
   private String logTag() {
	 return "AdColonyPubServices";
   }


   /** Called when the backbutton is pressed */
   @Override
   public void onBackPressed()
   {
	  // super is not called, so the back key does not finish the activity; it only reports
	  // HARDWARE_BACK_BUTTON.
	  zZ8PNWvkwG.hY8CzecrjQ().drxBONdHY().epSFsje6BR(LCaokIgEpu.epSFsje6BR_2.HARDWARE_BACK_BUTTON);
   }
}
