/*
 * Robolectric tests check that the packaged app agrees with its generated classes. They cover the
 * launch activity's manifest theme, runtime theme and title; every generated resource ID resolving
 * back to its type and name; and the package's version and debuggable flag against BuildConfig.
 */
package DranoRex.ai;

import static android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Test
  public void launches() throws Exception {
    var pm = app.getPackageManager();
    var intent = pm.getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
    // The manifest declares the splash theme, and MainActivity replaces it with AppTheme during
    // onCreate.
    assertEquals(R.style.Theme_App_SplashScreen, pm.getActivityInfo(intent.getComponent(), 0).theme);
    var activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    assertEquals(app.getString(R.string.app_name), activity.getTitle());
  }

  @Test
  public void resolvesEveryResource() throws Exception {
    var res = app.getResources();
    // Each nested class of R is one resource type, and its field names are the entry names.
    for (var type : R.class.getClasses()) {
      for (var field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        assertEquals(field.getName(), res.getResourceEntryName(id));
      }
    }
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void matchesBuildConfig() throws Exception {
    var info = app.getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, 0);
    assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
    assertEquals(BuildConfig.VERSION_NAME, info.versionName);
    // DEBUG must be true exactly when the package carries FLAG_DEBUGGABLE.
    assertEquals(BuildConfig.DEBUG, (info.applicationInfo.flags & FLAG_DEBUGGABLE) != 0);
  }
}
