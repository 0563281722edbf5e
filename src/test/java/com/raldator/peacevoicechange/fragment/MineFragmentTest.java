/*
 * Robolectric tests of the Mine tab's list of saved voices, backed by DBMgr and Realm. A helper
 * sets up a finished three-second recording on the home fragment, taps save and waits for the
 * rendered file's row to reach the database, optionally tearing the activity down while the render
 * is held back. Other tests delete a row, export a file behind a one-time prompt, and reopen Realm
 * with the migration.
 */
package com.raldator.peacevoicechange.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.peacevoicechange.R;
import com.raldator.peacevoicechange.VoiceTools;
import com.raldator.peacevoicechange.activity.MainActivity;
import com.raldator.peacevoicechange.bean.VoicesInfo;
import com.raldator.peacevoicechange.db.DBMgr;
import com.raldator.peacevoicechange.db.DataRealmMigration;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private MainActivity activity;

    /**
     * Switches tabs directly with toggleFragment; 100 ms of looper time lets the posted work run.
     */
    private void show(int tab) {
        activity.toggleFragment(tab);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Builds a fresh MainActivity and opens tab 2, the Mine list.
     */
    private RecyclerView mineList() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(2);
        return activity.findViewById(R.id.rv_my_voices);
    }

    /**
     * The row at pos must already be laid out, or findViewHolderForAdapterPosition returns null.
     */
    private String rowText(RecyclerView rv, int pos, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Sets the home fragment's fields directly, as if a three-second recording with effect 1 had
     * just finished, over a 64-byte file of zeros.
     */
    private void saveRecording(Runnable whileRendering) throws Exception {
        HomeFragment home = (HomeFragment) activity.getFragments().get(0);
        File rec = new File(activity.getFilesDir(), "rec.wav");
        Files.write(rec.toPath(), new byte[64]);
        home.path = rec.getPath();
        home.recordTime = "3";
        home.isSelectedSoundEffect = true;
        activity.selectSoundEffectType = 1;
        // Holding this lock during the click lets whileRendering run before the render can
        // proceed, for example to destroy the activity mid-save.
        synchronized (VoiceTools.class) { // the render waits for this block
            activity.findViewById(R.id.tv_record_save).performClick();
            whileRendering.run();
        }
        // Polls up to 300 rounds of a 10 ms real sleep plus a looper idle until the row appears.
        for (int i = 0; i < 300 && DBMgr.getMyVoices().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        VoicesInfo row = DBMgr.getMyVoices().get(0);
        // Effect 1 saves under the name "萌妹", and the rendered file lands in voices/ with a
        // changedV_ prefix.
        assertEquals("萌妹", row.getName());
        assertTrue(row.getPath().contains("/voices/changedV_") && new File(row.getPath()).exists());
    }

    @Test
    public void savedRecordingShowsInMine() throws Exception {
        PreferenceUtil.put("vip_limit_time", System.currentTimeMillis() / 1000 + 3600);
        RecyclerView rv = mineList();
        // The Mine list is created first, home is shown to save, then Mine is shown again so it
        // picks up the new row.
        show(0);
        saveRecording(() -> { });
        show(2);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("我的语音", rowText(rv, 0, R.id.tv_voice_sort));
    }

    @Test
    public void leavingWhileSavingStillSaves() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        activity = c.get();
        // Pauses, stops and destroys the activity while the render is blocked; the row must still
        // be saved.
        saveRecording(() -> c.pause().stop().destroy());
    }

    @Test
    public void deletingOneRowKeepsTheOther() {
        // Rows are saved directly, and the list shows them in insertion order, so position 0 is a
        // and position 1 is b.
        DBMgr.saveVoice(0, "我的语音", "", "/a.wav", "3", "a");
        DBMgr.saveVoice(0, "我的语音", "", "/b.wav", "4", "b");
        RecyclerView rv = mineList();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, rv.getAdapter().getItemCount());
        // Only b remains, shown with its length as "4''".
        assertEquals("4''", rowText(rv, 0, R.id.tv_sound_count));
        assertEquals("b", DBMgr.getMyVoices().get(0).getName());
    }

    @Test
    public void saveAsksOnlyTheFirstTime() {
        DBMgr.saveVoice(0, "我的语音", "", "/a.wav", "3", "a");
        View save = mineList().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_download);
        save.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 1.6 s of looper time lets the save finish and its toast appear.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("已将语音保存到本机的文件管理", toast.getText().toString());
        save.performClick();
        // The second click opens no new dialog, so the count of shown dialogs stays at one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void savedRowSurvivesNewRealm() {
        DBMgr.saveVoice(0, "我的语音", "", "/a.wav", "3", "a");
        // A new default configuration with schema 0 and DataRealmMigration must still read the row
        // written through DBMgr.
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(0).migration(new DataRealmMigration()).build());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(1, realm.where(VoicesInfo.class).equalTo("name", "a").findAll().size());
        realm.close();
    }
}
