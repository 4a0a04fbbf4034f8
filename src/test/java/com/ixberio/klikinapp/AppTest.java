package com.ixberio.klikinapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.location.*;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import androidx.appcompat.widget.SearchView;

import com.google.gson.*;
import com.ixberio.klikinapp.model.entities.*;
import com.ixberio.klikinapp.model.rest.datasources.SecurityRestDataSource;
import com.ixberio.klikinapp.utils.*;
import com.ixberio.klikinapp.views.activities.*;

import java.net.InetAddress;
import java.util.*;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * SESSION is a session answer for customer c2 with token "new"; LOGIN is the login screen with
     * both fields empty, each shown as its hint in brackets.
     */
    private static final String GROUP = BuildConfig.WLGROUPID, SESSION = "{'id':'c2','token':'new'}",
            ERROR = "Something went wrong.", LOGIN = " | [E-mail] | [Password] | Log in";

    private final MockWebServer server = new MockWebServer();
    private final Application mApplication = RuntimeEnvironment.getApplication();
    private final CredentialsPreference mCredentials = new CredentialsPreference(mApplication);
    private RecordedRequest mSent;

    @Before
    public void startBackend() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.get(BuildConfig.ENDPOINT).port());
        // Each test starts with no session token and customer c1.
        IxberioSession.getInstance().setToken(null);
        IxberioSession.getInstance().setCustomer(new Gson().fromJson("{'id':'c1'}", CustomerDTO.class));
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    private String sent() throws Exception {
        mSent = server.takeRequest();
        return (mSent.getMethod() + " " + mSent.getPath() + " " + mSent.getBody().readUtf8()).replace('"', '\'');
    }

    private static String commerce(String id, String group, double latitude) {
        return "{'id':'" + id + "','name':'Shop " + id + "','latitude':" + latitude
                + ",'longitude':-3.0,'whiteLabelGroupId':['" + group + "']}";
    }

    /** Answers with a 401 for "" (' stands for "), then lets the Rx work reach the main thread. */
    private void settle(String... answers) throws InterruptedException {
        // An empty answer becomes a 401 so a test can make a call fail; any other body is sent as
        // a 200.
        for (String body : answers)
            server.enqueue(new MockResponse().setResponseCode(body.isEmpty() ? 401 : 200).setBody(body.replace('\'', '"')));
        // Forty idles 25 ms apart give the Rx work about a second to deliver its results to the
        // main thread.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent, String... answers) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(answers);
        return activity;
    }

    private String shown(Activity activity) {
        Intent next = shadowOf(mApplication).getNextStartedActivity();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A started activity prints as its simple name plus its extras, e.g. "CommerceActivity
        // Bundle[{commerceId=a}]", or plus "null" when it has no extras.
        return next != null ? next.getComponent().getClassName().replaceAll(".*\\.", "") + " " + next.getExtras()
                : dialog != null ? shadowOf(dialog).getMessage().toString() : AppStart.screen(activity);
    }

    private String start(String storedToken, String... answers) throws Exception {
        mCredentials.setToken(storedToken);
        return shown(open(SplashActivity.class, null, answers));
    }

    @Test
    public void startupChainBranches() throws Exception {
        // An empty stored token goes straight to login with no request, while token "old" answered
        // with a 401 returns to login and wipes the stored token.
        assertEquals(LOGIN, start(""));
        assertEquals(0, server.getRequestCount());
        assertEquals(LOGIN, start("old", ""));
        assertEquals("", mCredentials.getToken());
        // Four answers in this order end at CommerceActivity for this group's commerce a; a
        // published version of 10.10.0, while the app reports 10.5.0, stops at a dialog with the
        // store URL, and a 401 on the fourth call shows the error message.
        assertEquals("CommerceActivity Bundle[{commerceId=a}]", start("old", SESSION, "{}", "{'androidConfig':{'publishedVersion':''}}", "[" + commerce("a", GROUP, 0) + "]"));
        assertEquals("A new version is available: market://app", start("old", SESSION, "{}", "{'androidConfig':{'publishedVersion':'10.10.0','storeUrl':'market://app'}}"));
        assertEquals(ERROR, start("old", SESSION, "{}", "{}", ""));
    }

    @Test
    public void loginStoresTheTokenAndRunsTheChain() throws Exception {
        Activity splash = open(SplashActivity.class, null);
        // With both fields empty the login gets a 401 and the error message shows.
        splash.findViewById(R.id.loginButton).performClick();
        settle("");
        assertEquals(ERROR, shown(splash));

        ((EditText) splash.findViewById(R.id.emailEditText)).setText("a@b.es");
        splash.findViewById(R.id.loginButton).performClick();
        settle(SESSION, SESSION, "{'id':'c2'}", "{}", "[]");
        assertEquals("new", mCredentials.getToken());
        assertEquals("CommercesListActivity null", shown(splash));
        // The first recorded request is the failed login above, so the third comes after the new
        // login and must already carry the stored token "new".
        for (int i = 0; i < 3; i++) sent();
        assertEquals("new", mSent.getHeader("token"));
        sent();
        sent();
        // The sixth request lists commerces for customer c2, the id from the answers, not the c1
        // set in startBackend.
        assertEquals("GET /whitelabelgroups/" + GROUP + "/commerces?customerId=c2&paymentsConfig=true ", sent());
    }

    @Test
    public void commerceListSortsSearchesAndOpensACommerce() throws Exception {
        // The permission and a simulated fix at 40.0, -3.0 give the list a position to measure
        // from and to send as query parameters.
        shadowOf(mApplication).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location position = new Location("gps");
        position.setLatitude(40.0);
        position.setLongitude(-3.0);
        shadowOf((LocationManager) mApplication.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(position);
        Activity list = open(CommercesListActivity.class, null,
                "[" + commerce("far", GROUP, 40.1) + "," + commerce("nowhere", GROUP, 0) + "," + commerce("near", GROUP, 40.01) + "]");
        // Rows come nearest first: 0.01 degrees of latitude reads 1110 m and 0.1 reads 11103 m,
        // while the commerce at latitude 0 shows no distance and comes last.
        assertEquals(" | Shop near · 1110 m | Shop far · 11103 m | Shop nowhere", AppStart.screen(list));
        assertTrue(sent().endsWith("&latitude=40.0&longitude=-3.0 "));

        ((SearchView) list.findViewById(R.id.searchView)).setQuery("shop", true);
        // The search answer includes a commerce of another group, which the list leaves out.
        settle("[" + commerce("ours", GROUP, 40.01) + "," + commerce("theirs", "another-group", 40.01) + "]");
        assertEquals(" | Shop ours · 1110 m", AppStart.screen(list));

        ((ViewGroup) list.findViewById(R.id.commercesRecyclerView)).getChildAt(0).performClick();
        // The answer lists two commerces, and the title Shop ours shows the screen picks the
        // clicked one, not the first.
        Activity commerce = open(CommerceActivity.class, shadowOf(mApplication).getNextStartedActivity(), "[" + commerce("near", GROUP, 0)
                + "," + commerce("ours", GROUP, 0) + "]");
        assertEquals("Shop ours", commerce.getTitle());
    }

    @Test
    public void favouriteListAsksToConfirmTheAccount() throws Exception {
        // A distance of 12.7 in the answer shows as 12 m.
        Activity list = open(FavoriteCommercesListActivity.class, null, "[" + commerce("a", GROUP, 0).replace("{", "{'distance':12.7,") + "]");
        assertEquals(" | Shop a · 12 m", AppStart.screen(list));
        ((ViewGroup) list.findViewById(R.id.commercesRecyclerView)).getChildAt(0).performClick();
        assertEquals("Confirm your account at Shop a", shown(list));
    }

    @Test
    public void qrCheckKeepsThisGroupsCommerces() throws Exception {
        List<QrCodeConfigDTO> results = new ArrayList<>();
        // Each pass subscribes, then queues one answer: this group's commerce, another group's,
        // then null. Only the first comes through as a commerce; the other two emit null.
        for (String commerce : new String[]{commerce("a", GROUP, 0), commerce("b", "another-group", 0), "null"}) {
            ((IxberioApplication) mApplication).getApplicationComponent().checkQrUsecase().execute(new QrCodeConfigRequestDTO("QR-1"))
                    .subscribe(results::add);
            settle("{'commerce':" + commerce + "}");
        }
        assertEquals("POST /qrcodes/check {'code':'QR-1'}", sent());
        assertEquals("a", results.get(0).getCommerce().getId());
        assertEquals(Arrays.asList(null, null), results.subList(1, 3));
    }

    /**
     * The answer must be queued before toBlocking, as the test thread waits there until the
     * response arrives.
     */
    private <T> T call(Observable<T> call, String answer, String request) throws Exception {
        settle(answer);
        T result = call.toBlocking().first();
        assertEquals(request, sent());
        return result;
    }

    @Test
    public void securityCallsAndTheirHeaders() throws Exception {
        SecurityRestDataSource security = new SecurityRestDataSource();
        assertEquals("new", call(security.login("a@b.es", "pw"), SESSION,
                "POST /security/login {'username':'a@b.es','password':'pw'}").getToken());
        assertNull(mSent.getHeader("token"));
        assertNull(call(security.rememberPassword("a@b.es"), "{}", "POST /security/remember {'email':'a@b.es'}").getToken());
        assertEquals("c2", call(security.registerByEmail(new EmailRegistrationDTO("a@b.es", "pw")), SESSION,
                "POST /security/register/email {'email':'a@b.es','password':'pw'}").getId());
        assertEquals("new", call(security.registerByFacebook(new FacebookRegistrationDTO("fb")), SESSION,
                "POST /security/register/facebook {'facebookToken':'fb'}").getToken());
        assertEquals("new", call(security.refreshToken(), SESSION, "GET /security/refresh ").getToken());
        assertEquals("Terms", call(security.getLopdInfo("ES"), "[{'text':'Terms'}]",
                "GET /security/lopd?country=ES&contractId=" + BuildConfig.CONTRACTID + " ").get(0).getText());
        assertEquals("ok", call(security.logout(), "'ok'", "POST /security/logout "));
        // With token t1 and a customer email set, the call must carry these headers in this order,
        // including app version 10.5.0 and the username taken from the customer's email.
        IxberioSession.getInstance().setToken("t1");
        IxberioSession.getInstance().setCustomer(new Gson().fromJson("{'email':'a@b.es'}", CustomerDTO.class));
        assertEquals("ok", call(security.removeAccount("c1", new RemoveAccountRequestDTO("pw")), "'ok'",
                "POST /customers/c1/remove {'password':'pw'}"));
        assertTrue(mSent.getHeaders().toString().contains("Accept-Language: " + Locale.getDefault()
                + "\nx-ixberio-os: com.ixberio.klikinapp Android v15\nx-ixberio-source: app\nx-ixberio-appversion: 10.5.0\ntoken: t1\n"
                + "x-ixberio-token: t1\nx-ixberio-whitelabelgroupid: " + GROUP + "\nx-ixberio-contractid: " + BuildConfig.CONTRACTID
                + "\nx-ixberio-username: a@b.es\n"));
    }

    @Test
    public void aboutScreenOpensTheTerms() throws Exception {
        Activity about = open(AboutUsActivity.class, null);
        assertEquals(" | v10.5.0 | © " + Calendar.getInstance().get(Calendar.YEAR) + " Loyalty App | Terms and conditions", AppStart.screen(about));

        about.findViewById(R.id.termsAndConditionsButton).performClick();
        // WebViewActivity opens from the intent the button started; its WebView is the content's
        // only child, since initUi makes it the content view.
        Activity webView = open(WebViewActivity.class, shadowOf(about).getNextStartedActivity());
        assertEquals("Terms and conditions", webView.getTitle().toString());
        assertEquals("https://www.vendor.example/thirdparty/" + BuildConfig.CONTRACTID + "/terms-conditions",
                shadowOf((WebView) ((ViewGroup) webView.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
    }
}
