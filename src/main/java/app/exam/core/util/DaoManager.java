/*
 * Keeps a lazily created singleton that opens SQLite databases through greenDAO and caches one
 * session per database. getPortalDao picks the bank by the subject in PrefKeys, copying it out of
 * assets on first use and opening it read-only. getExamDao opens the writable user database
 * through DevOpenHelper. All cached sessions are tied to the Application from Utils.getApp() and
 * are dropped when it changes, and the synchronized getters stop two threads from opening the same
 * database twice.
 */
package app.exam.core.util;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.Utils;
import com.draveto.jiakao.greendao.DaoMaster;
import com.draveto.jiakao.greendao.DaoSession;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.exam.common.PrefKeys;

/**
 * Opens the databases on first use and keeps one session per database: the question bank of each
 * subject, copied from assets, and the user-data database (exam records, done states, error
 * records and collection).
 */
public class DaoManager {
    public static final String SUBJECT_ONE_DB = "subject_one.db";
    public static final String SUBJECT_FOUR_DB = "subject_four.db";
    public static final String USER_DB = "jiakao_user.db";

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static DaoManager instance;

    /**
     * The Application the cached sessions were opened with. It is null until first use, so the
     * first getter call always resets and opens.
     */
    private Application app;
    private DaoSession subjectOne;
    private DaoSession subjectFour;
    private DaoSession userData;

    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    /**
     * The question bank of the current subject, as PrefKeys.isSubjectFour() tells.
     */
    public synchronized DaoSession getPortalDao() {
        // Runs first, so a changed Application drops the old sessions before one is returned.
        checkApp();
        // Each subject keeps its own session, so switching subjects back and forth reopens
        // nothing.
        if (PrefKeys.isSubjectFour()) {
            if (subjectFour == null) {
                subjectFour = openBank(SUBJECT_FOUR_DB);
            }
            return subjectFour;
        }
        if (subjectOne == null) {
            subjectOne = openBank(SUBJECT_ONE_DB);
        }
        return subjectOne;
    }

    /**
     * The user-data database. Its tables are created on first open.
     */
    public synchronized DaoSession getExamDao() {
        checkApp();
        if (userData == null) {
            // Opened writable, since this database receives exam records, done states, error
            // records and the collection.
            userData = new DaoMaster(new DaoMaster.DevOpenHelper(app, USER_DB).getWritableDb())
                    .newSession();
        }
        return userData;
    }

    /**
     * Same session as getExamDao().
     */
    public DaoSession getDaoSession() {
        // Not synchronized itself; the lock is taken inside getExamDao.
        return getExamDao();
    }

    /**
     * Sessions belong to the application that opened them, so a new application instance (as in
     * a fresh test) opens the databases again.
     */
    private void checkApp() {
        Application current = Utils.getApp();
        // Compared by identity, so only a different Application object triggers the reset.
        if (current != app) {
            app = current;
            // The sessions are dropped, not closed, and the next getter call opens new ones.
            subjectOne = null;
            subjectFour = null;
            userData = null;
        }
    }

    /**
     * Copies the bank from assets into the databases dir if it is not there yet, then opens it
     * read-only. The bank is never written, so its identity scope is off.
     */
    private DaoSession openBank(String name) {
        File file = app.getDatabasePath(name);
        // An existing file is used as it is, so a bank that was already copied is not copied from
        // assets again.
        if (!file.exists()) {
            copyAsset(name, file);
        }
        // Opening read-only means any write through these sessions fails.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        return new DaoMaster(new StandardDatabase(db)).newSession(IdentityScopeType.None);
    }

    /**
     * Writes to a temporary file first, so a failed copy never leaves a broken bank behind.
     */
    private void copyAsset(String name, File file) {
        // The temp file sits beside the target, so the rename stays within one directory.
        File tmp = new File(file.getPath() + ".tmp");
        // The databases directory may not exist yet, so it is created before the temp file is
        // opened.
        file.getParentFile().mkdirs();
        // FileOutputStream truncates any leftover temp file from an earlier attempt.
        try (InputStream in = app.getAssets().open(name);
             OutputStream out = new FileOutputStream(tmp)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Removes the partial copy before failing, so the next call starts over.
            tmp.delete();
            throw new IllegalStateException("cannot copy " + name, e);
        }
        // The bank appears under its real name only after the whole copy has been written.
        if (!tmp.renameTo(file)) {
            throw new IllegalStateException("cannot copy " + name);
        }
    }
}
