/*
 * Splash screen that checks for a connection, fetches a JSON ad config in the background, and then
 * routes the user. With no network, a dialog that cannot be cancelled offers only a Retry button.
 * AdConfigTask copies config fields into companion-object statics. onPostExecute then starts Qrka
 * or MyStartActivity for the facebook type, or loads an AdMob interstitial for the admob type.
 * showCount gates the facebook navigation and is reset on each restart and resume.
 */
package com.dranelio.ilauncher.ilauncher

import android.annotation.SuppressLint
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.AsyncTask
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.launcher.shortcuts.AdListenerImpl
import app.launcher.shortcuts.RetryClickListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.dranelio.ilauncher.R
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class StartActivity : AppCompatActivity() {

    @SuppressLint("ResourceType")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.startact)

        val cd = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        // Either mobile or Wi-Fi connected is enough to fetch the config.
        if (cd.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.getState() == NetworkInfo.State.CONNECTED ||
            cd.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.getState() == NetworkInfo.State.CONNECTED) {

            // doInBackground runs off the main thread and onPostExecute runs back on it. No
            // arguments are passed, so params is empty.
            AdConfigTask().execute()
        } else {
            val alert = AlertDialog.Builder(this).create()
            alert.setTitle("Alert")
            alert.setCancelable(false)
            alert.setMessage("Please Check Internet")

            // Because setCancelable(false) blocks back-press dismissal, this button is the only
            // way out of the dialog.
            alert.setButton(
                AlertDialog.BUTTON_NEUTRAL, "Retry",
                RetryClickListener(this)
             )
            alert.show();
        }
    }

    override fun onRestart() {
        super.onRestart()
        // onResume also follows onRestart, so showCount is 0 whenever the activity returns to the
        // foreground.
        showCount = 0
    }

    override fun onResume() {
        super.onResume()
        showCount = 0
    }

    inner class AdConfigTask : AsyncTask<String, Void, String?>() {
        /**
         * This stays null if the request throws before the body is read. That null then becomes
         * the task result.
         */
        var responseText: String? = null



        protected override fun onPreExecute() {
        }

        protected override fun doInBackground(vararg params: String): String? {
            // The base is the system property config.server, so that runs and tests can point it at this machine.
            var myRequest = System.getProperty("config.server", "https://config-server.example") + "/adsjson.php?package=" + packageName

            if (myRequest.startsWith("ws:", ignoreCase = true)) {
                myRequest = "http:" + myRequest.substring(3)
            } else if (myRequest.startsWith("wss:", ignoreCase = true)) {
                myRequest = "https:" + myRequest.substring(4)
            }

            val url = myRequest.toHttpUrl()

            val request = Request.Builder()
                .url(url)
                .get()
                .build()

            val client = OkHttpClient()
            try {
                val response = client.newCall(request).execute()
                // Trimming removes leading and trailing characters at or below a space before JSON
                // parsing.
                responseText = response.body!!.string().trim { it <= ' ' }
                response.body!!.close()
                if (responseText != null) {
                    val jsonSplash = JSONObject(responseText!!)
                    // Keys are read in order, so a JSONException at a later key leaves earlier
                    // statics updated and later ones unchanged. For example, a missing "gbanner"
                    // key keeps the new adType and facebookNativeId but the old bannerAdUnitId.
                    adType = jsonSplash.getString("myadtype")
                    // Values read only so that a missing key rejects the whole config
                    jsonSplash.getString("fbanner")
                    jsonSplash.getString("finter")
                    facebookNativeId = jsonSplash.getString("fnative")
                    bannerAdUnitId = jsonSplash.getString("gbanner")
                    admobNativeId = jsonSplash.getString("gnative")
                    admobInterstitialId = jsonSplash.getString("ginter")
                    jsonSplash.getInt("counter")
                    jsonSplash.getInt("increment")
                    jsonSplash.getString("adbanner1")
                    jsonSplash.getString("adbanner2")
                    otherConfig = jsonSplash.getString("other")
                    jsonSplash.getString("other1")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return responseText
        }

        protected override fun onPostExecute(result: String?) {
            // Any adType other than facebook or admob leads to neither navigation nor an ad load.
            if(adType.equals("facebook")) {
                if (showCount == 0) {
                    // A non-empty other value sends the user to Qrka with extra from=0, while a
                    // null or empty value goes to MyStartActivity. finish() removes the splash
                    // screen from the back stack.
                    if(otherConfig != null && otherConfig != "")
                    {
                        val i = Intent(applicationContext, Qrka::class.java)
                        startActivity(i.putExtra("from", 0))
                        finish()
                    }else
                    {
                        val intent = Intent(applicationContext, MyStartActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }
            } else
                if(adType.equals("admob")) {
                    // The interstitial is kept in the companion object so it is still reachable
                    // after this task ends. loadAd only starts loading and shows nothing here.
                    interstitialAd =
                        InterstitialAd(this@StartActivity)
                    interstitialAd!!.setAdUnitId(admobInterstitialId)
                    interstitialAd!!.setAdListener(
                        AdListenerImpl(
                            this@StartActivity
                        )
                    )
                    val request = AdRequest.Builder()
                    interstitialAd!!.loadAd(request.build())
                }
        }



    }




    companion object {
         /**
          * These placeholder defaults stay in use until a config response overwrites them.
          */
         @JvmField var facebookNativeId = "YOUR_PLACEMENT_ID"


         @JvmField var bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID"
         @JvmField var admobInterstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
         @JvmField var admobNativeId = "YOUR_NATIVE_AD_UNIT_ID"


         @JvmField var interstitialAd: InterstitialAd? = null
         @JvmField var adType = "facebook"
         /**
          * Must be 0 for the facebook route to navigate.
          */
         @JvmField var showCount = 0
         /**
          * Starts empty, so the facebook route defaults to MyStartActivity.
          */
         @JvmField var otherConfig: String? = ""
    }




}
