/*
 * Opens the app's Room database, encrypted with SQLCipher under a key from PassUtils, and hands
 * out each DAO from one shared instance. init reads the key, encrypts any plaintext database file
 * in place, then builds the cipher-backed instance unless a failed encryption has already left a
 * plaintext instance stored. Both builders register the 6→7 and 7→8 migrations and fall back to
 * recreating the database for any other version jump. Every DAO getter goes through dbDecrypted,
 * so init must finish before any DAO is requested.
 */
package com.veldedex.coppelapp.database.cipher

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.database.VeldedexDatabase
import com.veldedex.coppelapp.database.brands.BrandsDao
import com.veldedex.coppelapp.database.carrousel.CarouselDao
import com.veldedex.coppelapp.database.categories.CategoriesDAO
import com.veldedex.coppelapp.database.saveForLater.SaveForLaterDAO
import com.veldedex.coppelapp.database.userProfile.UserProfileDao
import com.veldedex.coppelapp.search.model.database.SearchWordsDao

import app.credit.WelleRiaDao

import java.io.File

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * Owns the single Room instance, SQLCipher-encrypted unless a plaintext file could not be
 * encrypted; init must run before any DAO getter is used.
 */
object DataBaseManagerVeldedex {
    /**
     * The same name serves as the Room file name, the path passed to getDatabasePath and the name
     * checked by SQLCipherUtils; if they differed, the encryption step would target a different
     * file than Room opens.
     */
    private const val dbName = "coppeldatabase"
    /**
     * Null until init; createInstance builds only while it is null, so it never replaces a stored
     * instance.
     */
    private var decryptedDb: VeldedexDatabase? = null
    /**
     * Set only in init, and read by migrate and createInstance, which init calls after the key is
     * assigned.
     */
    private lateinit var passWord: String

    fun init(application: Application) {
        //DataBases
        buildDatabase(application)
        //db Encrypted with SqlCipher
        val context: Context = application.applicationContext
        // The key has to be loaded before the state check below, because both migrate and
        // createInstance read it.
        passWord = PassUtils.getUuid(context)
        // A plaintext file on disk is encrypted in place with the same key before Room opens it
        // through the cipher factory. If that fails, the file is still plaintext and is opened
        // without the key; createInstance then keeps that instance.
        if (SQLCipherUtils.getDatabaseState(application, dbName) === SQLCipherUtils.State.UNENCRYPTED
            && !migrate(application)) {
            decryptedDb = buildDatabase(application)
        }
        createInstance(application)
    }

    /**
     * Throws until init has built the instance.
     */
    val dbDecrypted: VeldedexDatabase
        get() {
            if (decryptedDb != null) {
                return decryptedDb!!
            }
            throw IllegalStateException("Db is not initialized")
        }

    /*TODO Agregar migraciones cuando se requiera hacer un cambio en la base de datos*/
    private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `SearchWords` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search` TEXT NOT NULL, `client` TEXT NOT NULL)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `SaveForLater` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `pathImages` TEXT NOT NULL, `orderItemPrice` TEXT NOT NULL, `size` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `dateAdd` TEXT NOT NULL, `orderInventoryStatus` TEXT NOT NULL, `deliveryCity` TEXT NOT NULL, `partNumber` TEXT NOT NULL, `storeId` TEXT NOT NULL, `orderItemId` TEXT NOT NULL, `parentId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `offerPrice` TEXT NOT NULL, `clientNumber` TEXT NOT NULL)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `CarouselPersonalized` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `carouselName` TEXT NOT NULL, `catalogEntryView` TEXT NOT NULL, `formatType` TEXT NOT NULL, `storeId` TEXT NOT NULL, `timestamp` TEXT NOT NULL)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `Categories` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `image` TEXT NOT NULL, `name` TEXT NOT NULL)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`uuid` INTEGER PRIMARY KEY NOT NULL, `profile` TEXT NOT NULL)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `Brands` (`id` TEXT NOT NULL, `img` TEXT NOT NULL, `name` TEXT NOT NULL, `selected` INTEGER NOT NULL,`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        }
    }

    private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // A version-6 file runs 6→7 and then this step, ending at version 8.
            database.execSQL("CREATE TABLE IF NOT EXISTS `VeldedexWelleRia` (`userId` TEXT PRIMARY KEY NOT NULL, `endOfBlockDate` INTEGER NOT NULL, `currentTries` INTEGER NOT NULL)")
        }
    }

    private fun buildDatabase(application: Application): VeldedexDatabase {
        // No open-helper factory is set, so this builder reads the file without a key and works
        // only while the file is still plaintext; versions with no migration path, such as 5, lose
        // their rows when the tables are recreated.
        return Room.databaseBuilder(
            application.applicationContext,
            VeldedexDatabase::class.java, dbName
        )
            .fallbackToDestructiveMigration()
            .addMigrations(MIGRATION_6_7, MIGRATION_7_8)
            .build()
    }

    private fun createInstance(application: Application) {
        if (decryptedDb == null) {
            val builder = Room.databaseBuilder(
                application.applicationContext,
                VeldedexDatabase::class.java, dbName
            )
            // The key string is turned into passphrase bytes; passing false keeps those bytes from
            // being cleared after the first open, so the same factory can open the file again.
            val factory: SupportFactory = SupportFactory(
                SQLiteDatabase.getBytes(passWord.toCharArray()), null, false
            )
            // Without this factory Room would open the file as plain SQLite and could not read the
            // encrypted file.
            builder.openHelperFactory(factory)
            decryptedDb = builder
                .fallbackToDestructiveMigration()
                .addMigrations(
                    MIGRATION_6_7,
                    MIGRATION_7_8
                )
                .build()
        }
    }

    /**
     * Returns false on a failure, which is printed; the plaintext file is then left in place.
     */
    private fun migrate(application: Application): Boolean {
        return try {
            val context: Context = application.applicationContext
            val databaseFile: File = application.applicationContext.getDatabasePath(dbName)
            // These bytes must match the passphrase the cipher factory derives from the same
            // string, or the newly encrypted file will not open.
            val password = passWord.toByteArray(Charsets.UTF_8)
            SQLCipherUtils.encrypt(context, databaseFile, password)
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }

    /**
     * Each getter asks dbDecrypted for the DAO on every call, so calling one before init throws
     * IllegalStateException.
     */
    val carouselDao: CarouselDao
        get() = dbDecrypted.carouselDao()

    val searchWordsDao: SearchWordsDao
        get() = dbDecrypted.searchWordsDao()

    val saveForLaterDao: SaveForLaterDAO
        get() = dbDecrypted.saveForLaterDao()

    val categoriesDAO : CategoriesDAO
        get() = dbDecrypted.categoriesDao()

    val userProfileDAO : UserProfileDao
        get() = dbDecrypted.userProfileDao()

    val brandsDao : BrandsDao
        get() = dbDecrypted.brandsDao()

    val veldedexWelleRiaDao: WelleRiaDao
        get() = dbDecrypted.linkVeldedexCreditTriesDao()
}
