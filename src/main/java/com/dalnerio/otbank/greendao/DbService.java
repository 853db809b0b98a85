/*
 * Stores wallets on the device in one SQLite table through an SQLiteOpenHelper, keyed by address.
 * getInstance hands out a shared DbService bound to the application context; the helper creates
 * the table on first open, and insertOrReplace writes a whole WalletModel as one row. The database
 * is opened lazily, on the first getWritableDatabase call, so building the instance does no disk
 * work.
 */
package com.dalnerio.otbank.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalnerio.otbank.model.WalletModel;

/**
 * The wallets kept on the device, in the SQLite database "wallet.db", table WALLET_MODEL, keyed by
 * address. Callers use it from the page-script thread, so every method is synchronized.
 */
public class DbService {

    private static final String DB_NAME = "wallet.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "WALLET_MODEL";

    private static DbService instance;
    /**
     * Kept so getInstance can tell whether the cached instance was built for the same application
     * context.
     */
    private final Context context;
    private final SQLiteOpenHelper helper;

    private DbService(Context context) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when the database file does not exist yet. ADDRESS as primary key is
                // what lets INSERT OR REPLACE overwrite an existing wallet; the two flags are
                // stored as 0 or 1 integers and may not be null.
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + "ADDRESS TEXT PRIMARY KEY NOT NULL, "
                        + "NAME TEXT, "
                        + "PRIVATE_KEY TEXT, "
                        + "MNEMONIC TEXT, "
                        + "PASSWORD TEXT, "
                        + "PASSWORD_TIP TEXT, "
                        + "BALANCE TEXT, "
                        + "CREATE_TIME TEXT, "
                        + "IS_CURRENT INTEGER NOT NULL, "
                        + "IS_BACKUP INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * One instance per application context.
     */
    public static synchronized DbService getInstance(Context context) {
        // Holding the application context rather than the caller's means an activity passed in is
        // not kept by the singleton; a new instance is made only when the application context
        // differs from the cached one.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new DbService(appContext);
        }
        return instance;
    }

    /**
     * Adds the wallet, or replaces the stored one with the same address.
     */
    public synchronized void insertOrReplace(WalletModel wallet) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The values go in as bound ? arguments, not as SQL text. When the ADDRESS already exists,
        // the old row is removed and the new one inserted, so every column is overwritten,
        // including those left null in the model; the booleans become 1 or 0.
        db.execSQL("INSERT OR REPLACE INTO " + TABLE
                        + " (ADDRESS, NAME, PRIVATE_KEY, MNEMONIC, PASSWORD, PASSWORD_TIP, BALANCE, CREATE_TIME, IS_CURRENT, IS_BACKUP)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{wallet.getAddress(), wallet.getName(), wallet.getPrivateKey(), wallet.getMnemonic(),
                        wallet.getPassword(), wallet.getPasswordTip(), wallet.getBalance(), wallet.getCreateTime(),
                        wallet.isCurrent() ? 1 : 0, wallet.isBackup() ? 1 : 0});
    }
}
