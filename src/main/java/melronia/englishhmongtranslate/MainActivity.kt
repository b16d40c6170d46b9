/*
 * Runs the main translation screen. It inflates the layout and binds views. It wires each button
 * to an ActionClickListener tagged with a number. It reads remote config strings to decide which
 * banners, drawer images and interstitial steps appear. Both onCreate and onConfigurationChanged
 * go through setupViews, which also writes first-run language defaults, starts two rating prompts,
 * requests consent information and checks for app updates. Translation runs on a background thread
 * through TranslateTask, and speech input goes through speechLauncher. handleAdCounter steps a
 * shared counter in AppSettings to decide when an interstitial is loaded or shown, while lifecycle
 * callbacks stop the speech engines and pause, resume or destroy the banners.
 */
package melronia.englishhmongtranslate

import adclient.AdBuilderStub
import adclient.AdClientRegistry
import adclient.AdLoaderBuilder
import adclient.AdLoaderStub
import adclient.AdapterCreator
import adclient.EmptyAdLoaderBuilder
import adclient.NativeAdListenerWrapper

import adkit.AdLoadRequest
import ads.AdLoader
import adkit.RequestOptions
import adkit.BannerView

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import app.listeners.ActionClickListener
import app.listeners.AppSettings
import app.listeners.AdDialogClickListener
import app.listeners.InterstitialContentCallback
import app.listeners.BannerPoster
import app.listeners.ConsentManager
import app.listeners.InterstitialLoadCallback
import app.listeners.TranslationHelper
import app.listeners.NativeAdListener
import app.listeners.RatingDefaults
import app.listeners.UpdateInfoHandler

import backpress.BackPressCallback

import callbacks.ConsentFailureCallback

import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.firebase.analytics.FirebaseAnalytics

import remoteconfig.RemoteConfig

import consent.ConsentInfoCallback

import core.AppRegistry

import fullscreen.FullscreenAd

import labels.DialogLabel

import messaging.MessagingClient
import messaging.SuccessListener

import navigation.NavigationDrawerListener
import navigation.NavigationItemListener

import rating.RatingBuilder

import review.ReviewClient
import review.ReviewManager

import tasks.TranslateTask
import tasks.UpdateFailureListener

import ui.DrawerToggle
import ui.UiHandler

import update.AppUpdater

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements NavigationItemListener so that setupViews can pass this activity straight to the
 * NavigationView, and drawer taps arrive at onNavigationItemSelected.
 */
class MainActivity : AppCompatActivity(), NavigationItemListener {

    val isShowingAds = AtomicBoolean(false)
    /**
     * Set in setupViews from the shared ConsentManager singleton. onNavigationItemSelected reads
     * it, and reading it before setupViews has reached that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var googleMobileAdsConsentManager: ConsentManager

    /**
     * Assigned near the end of setupViews. onDestroy reads it unconditionally, so setupViews must
     * get that far before the activity is destroyed.
     */
    lateinit var appUpdater: AppUpdater
    var settingsPrefs: SharedPreferences? = null
    var toolbar: Toolbar? = null
    var translationHelper: TranslationHelper? = null
    var appPrefs: SharedPreferences? = null
    /**
     * Fetched once when the activity is constructed. setupViews reads banner, drawer and icon tags
     * from it, and handleAdCounter reads the counter thresholds.
     */
    val remoteConfig: RemoteConfig = RemoteConfig.getInstance()
    var analytics: FirebaseAnalytics? = null
    var firebaseHandle: MessagingClient? = null
    /**
     * Null until a load delivers an ad. handleAdCounter shows it when it is non-null and otherwise
     * starts a new load.
     */
    var interstitialAd: FullscreenAd? = null

    // Views
    var sourceLabel: AppCompatTextView? = null
    var targetLabel: AppCompatTextView? = null
    var statusText: AppCompatTextView? = null

    var translateButton: AppCompatImageButton? = null
    var copyButton: AppCompatImageButton? = null
    var historyButton: AppCompatImageButton? = null
    var clearButton: AppCompatImageButton? = null
    var swapButton: AppCompatImageButton? = null
    var listenButton: AppCompatImageButton? = null
    var shareButton: AppCompatImageButton? = null
    var pasteButton: AppCompatImageButton? = null
    var speakButton: AppCompatImageButton? = null
    var micFab: FloatingActionButton? = null

    var inputField: AppCompatEditText? = null
    var progressIndicator: CircularProgressIndicator? = null

    /**
     * The engines are stopped and shut down in onPause, onStop and onDestroy. A TextToSpeech
     * instance cannot speak after shutdown, so a new one is needed each time speech resumes.
     */
    var sourceTts: TextToSpeech? = null
    var targetTts: TextToSpeech? = null

    var bottomBannerContainer: FrameLayout? = null
    var topBannerContainer: FrameLayout? = null
    /**
     * Each BannerView is created in setupViews only when its remote tag is not "come", and its
     * container is then hidden. When the tag is "come", the field stays null here, and the safe
     * calls in the lifecycle methods do nothing.
     */
    var bottomBannerAd: BannerView? = null
    var topBannerAd: BannerView? = null

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as registerForActivityResult requires. The result of each recognition goes to
     * ConsentFailureCallback(this).
     */
    val speechLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ConsentFailureCallback(this))
    /**
     * Created during construction, which runs on the main thread, so Looper.myLooper() returns the
     * main looper. On a thread without a looper, the !! would throw.
     */
    val handler = UiHandler(this, Looper.myLooper()!!, 3)
    val backPressCallback = BackPressCallback(this, 3)

    /**
     * This runs only for configuration changes the activity handles itself. It resets the content
     * view and reruns all of setupViews, so the views are rebound, and the rating, consent, update
     * and interstitial steps are requested again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reinflate the layout to reapply it
        setContentView(R.layout.activity_main)

        // Reinitialize UI components
        try {
            // A failure anywhere in setupViews is printed and swallowed. Every step after the
            // throwing line is skipped, and the activity stays open.
            setupViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        try {

            // Same guard as in onConfigurationChanged: an exception leaves the screen partly set
            // up instead of crashing the launch.
            setupViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Stop listening for update install state
        val updateManager = appUpdater.updateManager
        if (updateManager != null) {
            val installListener = appUpdater.installListener
            // The unregister is done while holding the update manager's monitor, so it cannot
            // interleave with other code that locks the same object.
            synchronized(updateManager) {
                updateManager.listeners.unregister(installListener)
            }
        }
        // Safe calls, because either engine may still be null when the activity is torn down.
        sourceTts?.apply {
            stop()
            shutdown()
        }
        targetTts?.apply {
            stop()
            shutdown()
        }
        bottomBannerAd?.destroy()
        topBannerAd?.destroy()
        super.onDestroy()
    }


    override fun onPause() {
        // Speech is cut off whenever the activity loses the foreground, not only when it is
        // destroyed.
        sourceTts?.apply {
            stop()
            shutdown()
        }
        targetTts?.apply {
            stop()
            shutdown()
        }

        // Pause the AdView
        bottomBannerAd?.pause()
        // Pause the AdView
        topBannerAd?.pause()
        super.onPause()
    }

    public override fun onResume() {
        // Only banners created in setupViews, which are those whose remote tag is not "come", are
        // resumed here.
        super.onResume()

        // Resume the AdView
        bottomBannerAd?.resume()
        // Resume the AdView
        topBannerAd?.resume()
    }


    override fun onStop() {
        sourceTts?.apply {
            stop()
            shutdown()
        }
        targetTts?.apply {
            stop()
            shutdown()
        }
        super.onStop()
    }
    fun setupViews() {
        // setupViews has to run after setContentView, because every findViewById below depends on
        // the inflated activity_main layout.
        val toolbarId = R.id.toolbar
        toolbar = findViewById<Toolbar>(toolbarId)
        setSupportActionBar(toolbar)
        translationHelper = TranslationHelper(this)
        // Mode 0 is MODE_PRIVATE. appPrefs must be assigned before initFirstRunSettings, which
        // writes its defaults through appPrefs!!.
        appPrefs = getSharedPreferences("New_MyApp_Settings", 0)
        initFirstRunSettings()
        // packageName plus "_preferences" is the file that the settings screen's default
        // preferences use, which is where the font size is read from.
        settingsPrefs = getSharedPreferences("${packageName}_preferences", 0)
        // The fallback "1" means str1 was never written. For example, if this file was cleared
        // while firstRun stayed false, the flag is set back to true, and the second
        // initFirstRunSettings call writes the defaults again.
        if (appPrefs!!.getString("str1", "1").equals("1", ignoreCase = true)) {
            val appPrefs2 = getSharedPreferences("firstRun", 0)
            val prefsEditor2 = appPrefs2.edit()
            prefsEditor2.putBoolean("firstRun", true)
            prefsEditor2.apply()
            initFirstRunSettings()
        }

        // The font size is stored as a string, with 20 as the default. A value like "18" gives
        // 18sp. A non-numeric value leaves AppSettings.textSize unchanged.
        val fontSize0 = settingsPrefs!!.getString(getString(R.string.pref_fontsize2), "20").toString()
        try {
            AppSettings.textSize = Integer.parseInt(fontSize0)
        } catch (e: NumberFormatException) {
            println("Could not parse $e")
        }
        // Initialize drawer with your custom toolbar
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        // A DrawerToggle needs both the toolbar and the layout. Adding it as a drawer listener
        // makes it follow drawer slides.
        val actionBarDrawerToggle = DrawerToggle(this, drawerLayout, toolbar)
        drawerLayout.addDrawerListener(actionBarDrawerToggle)

        // Sync the drawer indicator with the current drawer state
        val toggleLayout = actionBarDrawerToggle.drawerLayout
        // Slider position 1.0 draws the open state and 0.0 the closed state, so the icon matches a
        // drawer that may already be open.
        if (toggleLayout.isDrawerOpen(Gravity.START)) {
            actionBarDrawerToggle.setPosition(1.0f)
        } else {
            actionBarDrawerToggle.setPosition(0.0f)
        }
        // When the drawer is open, the toggle's next action closes it, so the close description is
        // announced, and the open description is used otherwise.
        val descriptionRes = if (toggleLayout.isDrawerOpen(Gravity.START)) {
            actionBarDrawerToggle.closeDescriptionRes
        } else {
            actionBarDrawerToggle.openDescriptionRes
        }
        val warnedNavigationHidden = actionBarDrawerToggle.warnedNavigationHidden
        val toggleDelegate = actionBarDrawerToggle.delegate
        // warnedNavigationHidden limits this warning to once per toggle instance.
        if (!warnedNavigationHidden && !toggleDelegate.isNavigationVisible()) {
            Log.w(
                "ActionBarDrawerToggle",
                "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);"
            )
            actionBarDrawerToggle.warnedNavigationHidden = true
        }
        toggleDelegate.setUpIndicator(actionBarDrawerToggle.slider, descriptionRes)
        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        val navigationView = findViewById<View>(R.id.nav_view) as NavigationView

        // Get the navigation drawer's header view
        val headerView = navigationView.getHeaderView(0)

        // Register the navigation view's itemSelectedListener
        navigationView.setNavigationItemSelectedListener(this)

        val m = navigationView.menu
        // The rateUs item's visibility is set later from the consent privacy-options status.
        // onNavigationItemSelected opens the privacy form for it.
        val miRate = m.findItem(R.id.rateUs)
        analytics = FirebaseAnalytics.getInstance(this)
        firebaseHandle = AppRegistry.getInstance().get(MessagingClient::class.java)

        // These two writes to the messaging client happen on every setupViews call, not only on
        // first run.
        firebaseHandle!!.autoInit.store.putBoolean("auto_init", true)

        firebaseHandle!!.messagesSuppressed = false

        // Loading starts early so that an ad may already be ready when handleAdCounter reaches the
        // show count.
        loadInterstitialAd()

        val nav_Header = headerView.findViewById<View>(R.id.nav_header_ll) as LinearLayoutCompat
        val nav_non = headerView.findViewById<View>(R.id.nav_header_non) as AppCompatImageView
        val appic = findViewById<View>(R.id.appic) as AppCompatImageView

        // The tag "test" shows the static header. Any other value hides it and loads two remotely
        // configured image links into the drawer image and the app icon, each with its own click
        // listener.
        if (remoteConfig.getString("other_appicon_tag").equals("test", ignoreCase = true)) {
            nav_Header.visibility = View.VISIBLE
            nav_non.visibility = View.GONE
            appic.visibility = View.GONE
        } else {
            nav_Header.visibility = View.GONE
            nav_non.visibility = View.VISIBLE
            appic.visibility = View.VISIBLE

            val drawableClass: Class<Drawable> = Drawable::class.java
            // A fresh request manager is fetched for each image. Each builder is typed to Drawable
            // with `as` before load, so into() receives a Drawable.
            var requestBuilder = Glide.get(this).requestManagerRetriever.get(this)
            val link_dance = remoteConfig.getString("other_menudrawer_link")
            var drawableBuilder = requestBuilder.`as`(drawableClass)
                .load(link_dance)


            drawableBuilder.into(nav_non)


            nav_non.setOnClickListener(ActionClickListener(this, 0))
            requestBuilder = Glide.get(this).requestManagerRetriever.get(this)
            drawableBuilder = requestBuilder.`as`(drawableClass)
                .load(remoteConfig.getString("other_appicon_link"))

            drawableBuilder.into(appic)

            appic.setOnClickListener(ActionClickListener(this, 5))

        }

        topBannerContainer = findViewById<FrameLayout>(R.id.topBannerContainer)
        // The tag "come" shows the container and posts BannerPoster to the container's message
        // queue, so it runs after the current layout pass.
        if (remoteConfig.getString("app_topbanner_tag")
                .equals("come", ignoreCase = true)
        ) {
            topBannerContainer!!.visibility = View.VISIBLE
            topBannerContainer!!.post(BannerPoster(this, 0))
        } else {
            topBannerAd = BannerView(this)
            topBannerAd!!.setAdUnitId(resources.getString(R.string.banner_ad_unit_id))
            topBannerContainer!!.visibility = View.GONE
        }

        bottomBannerContainer = findViewById<FrameLayout>(R.id.bottomBannerContainer)

        // Same rule as the top banner, but with the small banner unit id and BannerPoster number
        // 1.
        if (remoteConfig.getString("app_bottombanner_tag")
                .equals("come", ignoreCase = true)
        ) {
            bottomBannerContainer!!.visibility = View.VISIBLE
            bottomBannerContainer!!.post(BannerPoster(this, 1))
        } else {
            bottomBannerAd = BannerView(this)
            bottomBannerAd!!.setAdUnitId(resources.getString(R.string.banner_ad_unit_id_small))
            bottomBannerContainer!!.visibility = View.GONE
        }




        // Language labels
        sourceLabel = findViewById<AppCompatTextView>(R.id.sourceLabel)
        targetLabel = findViewById<AppCompatTextView>(R.id.targetLabel)

        // Action buttons
        translateButton = findViewById<AppCompatImageButton>(R.id.translateButton)
        listenButton = findViewById<AppCompatImageButton>(R.id.listenButton)
        pasteButton = findViewById<AppCompatImageButton>(R.id.pasteButton)
        micFab = findViewById<FloatingActionButton>(R.id.micFab)
        historyButton = findViewById<AppCompatImageButton>(R.id.historyButton)
        copyButton = findViewById<AppCompatImageButton>(R.id.copyButton)
        clearButton = findViewById<AppCompatImageButton>(R.id.clearButton)
        speakButton = findViewById<AppCompatImageButton>(R.id.speakButton)
        swapButton = findViewById<AppCompatImageButton>(R.id.swapButton)
        shareButton = findViewById<AppCompatImageButton>(R.id.shareButton)

        // The labels show the stored language display names. They fall back to "1" when nothing
        // has been stored.
        sourceLabel!!.setText(appPrefs!!.getString("str1", "1"))
        targetLabel!!.setText(appPrefs!!.getString("str2", "1"))

        inputField = findViewById<AppCompatEditText>(R.id.inputField)
        statusText = findViewById<AppCompatTextView>(R.id.statusText)
        // Sizes are in sp. With the default AppSettings.textSize of 20, both fields render at
        // 20sp.
        inputField!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.textSize.toFloat())
        statusText!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.textSize.toFloat())

        // Progress bar
        progressIndicator = findViewById<CircularProgressIndicator>(R.id.progressIndicator)


        // Setup click listeners
        translateButton!!.setOnClickListener(ActionClickListener(this, 6))
        // Every button shares ActionClickListener and is told apart only by its number. Numbers 0
        // and 5 are already used by the drawer images above, so each number here is distinct.
        micFab!!.setOnClickListener(ActionClickListener(this, 7))
        swapButton!!.setOnClickListener(ActionClickListener(this, 8))
        clearButton!!.setOnClickListener(ActionClickListener(this, 9))
        speakButton!!.setOnClickListener(ActionClickListener(this, 10))
        copyButton!!.setOnClickListener(ActionClickListener(this, 11))
        shareButton!!.setOnClickListener(ActionClickListener(this, 1))
        listenButton!!.setOnClickListener(ActionClickListener(this, 2))
        pasteButton!!.setOnClickListener(ActionClickListener(this, 3))
        historyButton!!.setOnClickListener(ActionClickListener(this, 4))


        // Rating prompt through the in-app review flow
        val reviewRating = RatingBuilder(this)
        // The first prompt uses threshold 2 and hands the review to a ReviewManager built on the
        // application context when one exists, falling back to the builder's own context.
        reviewRating.setThreshold(2)
        val ratingContext = reviewRating.context
        val ratingAppContext = ratingContext.applicationContext
        val reviewContext = ratingAppContext ?: ratingContext
        val reviewClient = ReviewClient(reviewContext)
        reviewRating.reviewManager = ReviewManager(reviewClient)
        reviewRating.options.useGoogleInAppReview = true
        Log.i("awesome_app_rating", "Use in-app review from Google instead of the library dialog.")
        val reviewListener = RatingDefaults.instance
        reviewRating.options.reviewCompleteListener = reviewListener
        reviewRating.showIfMeetsConditions()

        // Rating prompt with launch and day limits
        val launchRating = RatingBuilder(this)
        // The second prompt writes three limits into the shared "awesome_app_rate" file: 5
        // launches before showing, 5 launches before showing again, and 4 days before showing
        // again. apply() updates the in-memory values at once, so showIfMeetsConditions below sees
        // them.
        val launchContext = launchRating.context
        Log.v("awesome_app_rating", "Set minimum launch times to 5.")
        val launchPrefs = launchContext.getSharedPreferences("awesome_app_rate", 0)
        val launchEditor = launchPrefs.edit()
        launchEditor.putInt("minimum_launch_times", 5)
        launchEditor.apply()
        launchRating.setThreshold(3)
        val againContext = launchRating.context
        Log.v("awesome_app_rating", "Set minimum launch times to show the dialog again to 5.")
        val againPrefs = againContext.getSharedPreferences("awesome_app_rate", 0)
        val againEditor = againPrefs.edit()
        againEditor.putInt("minimum_launch_times_to_show_again", 5)
        againEditor.apply()
        val daysContext = launchRating.context
        Log.v("awesome_app_rating", "Set minimum days to show the dialog again to 4.")
        val daysPrefs = daysContext.getSharedPreferences("awesome_app_rate", 0)
        val daysEditor = daysPrefs.edit()
        daysEditor.putInt("minimum_days_to_show_again", 4)
        daysEditor.apply()
        launchRating.applyDialogOptions()
        val ratingText = resources.getString(R.string.rating_text)
        launchRating.options.label = DialogLabel(ratingText)
        launchRating.showIfMeetsConditions()

        // Shared consent manager instance
        val consentLock = ConsentManager.lock
        // Double-checked creation: the instance is checked without the lock, then checked again
        // inside synchronized(ConsentManager.lock), so two callers cannot both construct a
        // manager. It is built with the application context, so the singleton does not hold this
        // activity.
        val appContext = applicationContext
        var consentManager0 = ConsentManager.instance
        if (consentManager0 == null) {
            synchronized(consentLock) {
                consentManager0 = ConsentManager.instance
                if (consentManager0 == null) {
                    consentManager0 = ConsentManager(appContext)
                    ConsentManager.instance = consentManager0
                }
            }
        }
        googleMobileAdsConsentManager = consentManager0!!
        val nativeAdListener = NativeAdListener(this, miRate)
        // The debug settings are built with no test devices or forced geography, so the request
        // behaves like a normal one.
        val consentDebugSettings0 = ConsentDebugSettings.Builder(this).build()
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(consentDebugSettings0)
            .build()


        // Request consent info update
        val listener: ConsentInfoCallback = ConsentInfoCallback(this, 29, nativeAdListener)
        val listener2: ConsentFailureCallback = ConsentFailureCallback(nativeAdListener)



        // Success goes to ConsentInfoCallback and failure to ConsentFailureCallback. Both share
        // the nativeAdListener, which holds the rateUs menu item.
        consentManager0!!.consentInformation.requestConsentInfoUpdate(this, params, listener, listener2)

        // Set initial visibility for the "Privacy Options" menu item
        if (miRate != null) {
            // This reads the privacy-options status right away, before the update requested above
            // has completed. It therefore reflects whatever status the consent information already
            // held.
            miRate.setVisible(
                googleMobileAdsConsentManager.consentInformation.privacyOptionsRequirementStatus
                        == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
            )
        }



        // A second drawer listener, added alongside the toggle. Both receive every drawer event.
        drawerLayout.addDrawerListener(NavigationDrawerListener(this))

        // In-app update check
        val updater = AppUpdater(this)
        appUpdater = updater
        val updateManager = updater.updateManager
        // updateManager may be null, in which case no update check runs.
        if (updateManager != null) {
            val task = updateManager.getUpdateInfo()
            if (task != null) {
                val infoHandler = UpdateInfoHandler(updater, 2)
                task.addOnSuccessListener(SuccessListener(infoHandler, 27))
            }
        }
        val updateManager2 = updater.updateManager
        if (updateManager2 != null) {
            // A second getUpdateInfo call produces its own task. Failures are observed on that
            // task, while successes are observed on the first.
            val task = updateManager2.getUpdateInfo()
            if (task != null) {
                task.addOnFailureListener(UpdateFailureListener(10))
            }
        }
    }

    /** Drawer menu: opens the chosen screen, or the consent privacy-options form (rateUs), then closes the drawer. */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // There is no else branch. An unknown id opens nothing, yet the drawer still closes, and
        // true marks the item as handled.
        when (item.itemId) {
            R.id.nav_history -> startActivity(Intent(this, HistoryActivity::class.java))
            R.id.nav_favorites -> startActivity(Intent(this, Favoritectivity::class.java))
            R.id.nav_settings -> startActivity(Intent(this, SettingsActivity::class.java))
            R.id.nav_privacy -> startActivity(Intent(this, PrivacyPolicyActivity::class.java))
            R.id.rateUs -> googleMobileAdsConsentManager.showPrivacyOptionsForm(this) { formError ->
                formError?.let { Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show() }
            }
        }
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.START)
        return true
    }

    fun translateText(text: String) {
        // The indicator is shown before the work starts. TranslateTask runs on a new plain thread,
        // so the UI thread is not blocked while translating.
        progressIndicator!!.visibility = View.VISIBLE
        Thread(TranslateTask(text, 7, this)).start()
    }

    fun startSpeechRecognition() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)


        // The recognizer language is the stored speaklan1 code, such as "en" after first run. It
        // falls back to "1" when unset.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, appPrefs!!.getString("speaklan1", "1"))
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak_now))
        // Recognition results come back through the callback registered with speechLauncher.
        speechLauncher.launch(intent)
    }




    /**
     * The firstRun flag defaults to true when absent. Defaults are written only while the flag is
     * true, and it is then flipped to false, so later calls change nothing unless setupViews
     * resets the flag.
     */
    fun initFirstRunSettings() {
        val firstRunPrefs = getSharedPreferences("firstRun", 0)
        val prefsEditor = firstRunPrefs.edit()

        if (firstRunPrefs.getBoolean("firstRun", true)) {
            val settingsEditor = appPrefs!!.edit()
            // The lan and speaklan keys hold language codes, while str1 and str2 hold the display
            // names shown in the labels.
            settingsEditor.putString("lan1", "en")
            settingsEditor.putString("lan2", "hmn")
            settingsEditor.putString("speaklan1", "en")
            settingsEditor.putString("speaklan2", "hmn")
            settingsEditor.putString("str1", "English")
            settingsEditor.putString("str2", "Hmong")
            settingsEditor.apply()
            prefsEditor.putBoolean("firstRun", false)
            prefsEditor.apply()
        }
    }

    fun loadInterstitialAd() {
        // An empty RequestOptions builds a request with no extra targeting.
        val builder = RequestOptions()
        val request = AdLoadRequest(builder)
        // The result arrives asynchronously in InterstitialLoadCallback(this, 2).
        FullscreenAd.load(
            this,
            resources.getString(R.string.interstitial_ad_unit_id),
            request,
            InterstitialLoadCallback(this, 2)
        )
    }




    fun handleAdCounter() {
        // The branches are checked in order and the first match wins. For example, with ads_count
        // 5, load_ads_count 4, in_app_ads_count 3 and the counter at 2: the counter goes from 2 to
        // 3, then 3 matches the in-app count and becomes 4, then 4 matches the load count and
        // triggers a load while moving to 5, then 5 shows the ad and resets to 2.
        if (AppSettings.adsCounter == remoteConfig.getLong("ads_count").toInt()) {
            // The counter resets to 2, not 0, so the cycle restarts from the value the example
            // above begins at.
            AppSettings.adsCounter = 2
            if (interstitialAd != null) {
                // The content callback is attached before show(), so events from this showing
                // reach InterstitialContentCallback.
                interstitialAd!!.setContentCallback(InterstitialContentCallback(this, 2))
                interstitialAd?.show(this)
            } else {
                loadInterstitialAd()
            }
        } else if (AppSettings.adsCounter == remoteConfig.getLong("load_ads_count").toInt()) {
            AppSettings.adsCounter++
            loadInterstitialAd()
        } else if (AppSettings.adsCounter == remoteConfig.getLong("in_app_ads_count").toInt()) {
            // The counter advances whether or not "inapp_ads" is "on". Only the analytics event
            // depends on that flag.
            AppSettings.adsCounter++
            if (remoteConfig.getString("inapp_ads")
                    .equals("on", ignoreCase = true)
            ) {
                analytics!!.logEvent("open_inapp", Bundle())
            }
        } else {
            AppSettings.adsCounter++
        }
    }


    companion object {
        const val defaultRequestCode: Int = 0

        @JvmStatic
        fun isNetworkConnected(myContext: MainActivity): Boolean {
            val cm = myContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // Returns true only when an active network exists and reports itself connected. With
            // no active network, it returns false.
            return cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected
        }

        @JvmStatic
        fun showNativeAdDialog(context: MainActivity) {
            // Building the dialog layout
            val builder = MaterialAlertDialogBuilder(context, R.style.AlertDialogCustom)
            val exit = context.resources.getString(R.string.rateme)
            builder.setTitle(exit)

            val inflater = context.layoutInflater
            // Inflated with no parent, so the root's layout params are ignored. The same view goes
            // to the dialog and to the NativeAdListener.
            val redInflater2 = inflater.inflate(R.layout.adview, null)

            builder.setView(redInflater2)
            builder.setCancelable(false)

            // Both banner containers are hidden while the dialog is up.
            context.bottomBannerContainer!!.visibility = View.GONE
            context.topBannerContainer!!.visibility = View.GONE
            val adUnitId = context.resources.getString(R.string.ad_unit_id)
            val clientFactory = AdClientRegistry.instance.clientFactory
            val adapterCreator = AdapterCreator()
            val loaderBuilder = AdBuilderStub(clientFactory, context, adUnitId, adapterCreator).create(
                context,
                false
            ) as AdLoaderBuilder
            val nativeAdListener = NativeAdListener(redInflater2, context)
            // If attaching the listener fails, the failure is only logged, and loading continues
            // without it.
            try {
                loaderBuilder.setNativeAdListener(
                    NativeAdListenerWrapper(
                        nativeAdListener,
                        1
                    )
                )
            } catch (e: RemoteException) {
                Log.w("Ads", "Failed to add google native ad listener", e)
            }
            // If build() throws, a loader over an empty builder is used instead, so the loadAd
            // call below still runs.
            val build: AdLoader = try {
                AdLoader(context, loaderBuilder.build())
            } catch (e: RemoteException) {
                Log.e("Ads", "Failed to build AdLoader.", e)
                AdLoader(context, AdLoaderStub(EmptyAdLoaderBuilder()))
            }
            val build2 = RequestOptions()

            build.loadAd(AdLoadRequest(build2))


            val okay = context.resources.getString(R.string.titleyes)
            // Numbers 0 and 1 tell AdDialogClickListener which button was pressed.
            val positiveListener = AdDialogClickListener(context, 0)
            builder.setPositiveButton(okay, positiveListener)


            builder.setNegativeButton(context.resources.getString(R.string.titleno), AdDialogClickListener(context, 1))
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }
}
