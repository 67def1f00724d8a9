/*
 * Room database implementation behind VeldedexDatabase: it opens the SQLite file through a
 * RoomOpenHelper whose delegate creates, drops, validates and opens seven entity tables, and it
 * hands out one lazily built instance per DAO type. On open, the delegate stores the connection in
 * mDatabase, starts the invalidation tracker on it, and only then forwards the event to the
 * registered callbacks. The schema check compares each table's expected columns with what SQLite
 * reports and stops at the first table that differs. clearAllTables empties every table in one
 * transaction and then compacts the file. The seven table names are listed separately in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so a table added or renamed has to change in each of these lists.
 */
package com.veldedex.coppelapp.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.credit.WelleRiaDao;
import app.credit.WelleRiaDao_Impl;
import com.veldedex.coppelapp.database.brands.BrandsDao;
import com.veldedex.coppelapp.database.brands.BrandsDao_Impl;
import com.veldedex.coppelapp.database.carrousel.CarouselDao;
import com.veldedex.coppelapp.database.carrousel.CarouselDao_Impl;
import com.veldedex.coppelapp.database.categories.CategoriesDAO;
import com.veldedex.coppelapp.database.categories.CategoriesDAO_Impl;
import com.veldedex.coppelapp.database.saveForLater.SaveForLaterDAO;
import com.veldedex.coppelapp.database.saveForLater.SaveForLaterDAO_Impl;
import com.veldedex.coppelapp.database.userProfile.UserProfileDao;
import com.veldedex.coppelapp.database.userProfile.UserProfileDao_Impl;
import com.veldedex.coppelapp.search.model.database.SearchWordsDao;
import com.veldedex.coppelapp.search.model.database.SearchWordsDao_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VeldedexDatabase_Impl extends VeldedexDatabase {
  // Each DAO field starts null and is set once by its getter. Volatile lets the getter's unlocked
  // first read see a DAO that another thread has fully built.
  private volatile SearchWordsDao _searchWordsDao;

  private volatile SaveForLaterDAO _saveForLaterDAO;

  private volatile CarouselDao _carouselDao;

  private volatile CategoriesDAO _categoriesDAO;

  private volatile BrandsDao _brandsDao;

  private volatile UserProfileDao _userProfileDao;

  private volatile WelleRiaDao _welleRiaDao;

  // Builds the open helper that Room uses for every connection. The delegate below holds all the
  // schema logic, and config supplies the context, the file name and the SQLite helper factory.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 8 is the schema version that RoomOpenHelper compares with the file's stored version to
    // choose between creating, upgrading or downgrading. The first of the two strings after the
    // delegate is the same hash that createAllTables writes into room_master_table, and
    // RoomOpenHelper checks it when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Most tables use an AUTOINCREMENT integer uuid as key, so SQLite assigns it on insert and
        // never reuses a number freed by a deleted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchWords` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search` TEXT NOT NULL, `client` TEXT NOT NULL)");
        // uuid comes last in this statement but is still the key. Every other column is NOT NULL,
        // so each insert must supply all seventeen of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SaveForLater` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `pathImages` TEXT NOT NULL, `orderItemPrice` TEXT NOT NULL, `size` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `dateAdd` TEXT NOT NULL, `orderInventoryStatus` TEXT NOT NULL, `deliveryCity` TEXT NOT NULL, `partNumber` TEXT NOT NULL, `storeId` TEXT NOT NULL, `orderItemId` TEXT NOT NULL, `parentId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `offerPrice` TEXT NOT NULL, `clientNumber` TEXT NOT NULL, `catEntField2` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CarouselPersonalized` (`carouselName` TEXT NOT NULL, `catalogEntryView` TEXT NOT NULL, `formatType` TEXT NOT NULL, `storeId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Categories` (`id` TEXT NOT NULL, `image` TEXT NOT NULL, `name` TEXT NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // UserProfile's uuid is a plain INTEGER key without AUTOINCREMENT. The inserted value
        // becomes the key, so a second row with the same uuid collides with the first instead of
        // getting a new number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`profile` TEXT NOT NULL, `uuid` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Brands` (`id` TEXT NOT NULL, `img` TEXT NOT NULL, `name` TEXT NOT NULL, `selected` INTEGER NOT NULL, `uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // VeldedexWelleRia is keyed by the text userId, which allows at most one row per userId.
        // endOfBlockDate and currentTries are stored as integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VeldedexWelleRia` (`userId` TEXT NOT NULL, `endOfBlockDate` INTEGER NOT NULL, `currentTries` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // room_master_table holds the schema hash. It is not an entity table, so dropAllTables and
        // clearAllTables leave it alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The id is a fixed primary-key value, so INSERT OR REPLACE keeps a single row and
        // overwrites the hash instead of adding a new row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5bcd493d17ec1b44bcbb30b11f8b91ba')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops the seven entity tables first. Callbacks get onDestructiveMigration only after all
        // the tables are gone.
        db.execSQL("DROP TABLE IF EXISTS `SearchWords`");
        db.execSQL("DROP TABLE IF EXISTS `SaveForLater`");
        db.execSQL("DROP TABLE IF EXISTS `CarouselPersonalized`");
        db.execSQL("DROP TABLE IF EXISTS `Categories`");
        db.execSQL("DROP TABLE IF EXISTS `UserProfile`");
        db.execSQL("DROP TABLE IF EXISTS `Brands`");
        db.execSQL("DROP TABLE IF EXISTS `VeldedexWelleRia`");
        // mCallbacks is read once into a local so the null check and the loop use the same list.
        // The same pattern is used in onCreate and onOpen.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // The tables already exist at this point because createAllTables made them. This method only
      // passes the new-file event on to the callbacks.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // The order matters here. mDatabase is set first, the invalidation tracker is set up on this
      // connection next, and only then does each callback get onOpen, so a callback already runs
      // against a fully prepared database.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes the sync triggers of full-text tables before a migration. None of the tables
      // created here are full-text tables.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Checks the file one table at a time, in a fixed order, and returns at the first mismatch,
      // so the failure message names only that table with its expected and found layouts. The
      // result is valid only when all seven tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Each Column takes the name, the SQL type, the not-null flag, the position in the primary
        // key (0 when the column is outside it), the default value and the origin. Here uuid's 1
        // marks it as the first and only key column.
        final HashMap<String, TableInfo.Column> _columnsSearchWords = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchWords.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchWords.put("search", new TableInfo.Column("search", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchWords.put("client", new TableInfo.Column("client", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets mean no foreign keys or indices are expected for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchWords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchWords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchWords = new TableInfo("SearchWords", _columnsSearchWords, _foreignKeysSearchWords, _indicesSearchWords);
        // TableInfo.read asks SQLite for the table's current layout, and equals compares it with
        // the expected layout built above.
        final TableInfo _existingSearchWords = TableInfo.read(db, "SearchWords");
        if (!_infoSearchWords.equals(_existingSearchWords)) {
          // The message gives the table, the entity class it maps to, and both layouts, so a
          // failed check shows exactly which columns differ.
          return new RoomOpenHelper.ValidationResult(false, "SearchWords(com.veldedex.coppelapp.search.model.database.SearchWords).\n"
                  + " Expected:\n" + _infoSearchWords + "\n"
                  + " Found:\n" + _existingSearchWords);
        }
        // Holds 18 entries: 17 data columns plus uuid, which is the only column with key position
        // 1 even though it comes last in the table.
        final HashMap<String, TableInfo.Column> _columnsSaveForLater = new HashMap<String, TableInfo.Column>(18);
        _columnsSaveForLater.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveForLater.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveForLater.put("pathImages", new TableInfo.Column("pathImages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveForLater.put("orderItemPrice", new TableInfo.Column("orderItemPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveForLater.put("size", new TableInfo.Column("size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Besides uuid, quantity is the only INTEGER column in this table. Every other value,
        // including prices and dates, is expected as TEXT.
        _columnsSaveForLater.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveForLater.put("dateAdd", new TableInfo.Column("dateAdd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveForLater.put("orderInventoryStatus", new TableInfo.Column("orderInventoryStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveForLater.put("deliveryCity", new TableInfo.Column("deliveryCity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveForLater.put("partNumber", new TableInfo.Column("partNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveForLater.put("storeId", new TableInfo.Column("storeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveForLater.put("orderItemId", new TableInfo.Column("orderItemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveForLater.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveForLater.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveForLater.put("offerPrice", new TableInfo.Column("offerPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveForLater.put("clientNumber", new TableInfo.Column("clientNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveForLater.put("catEntField2", new TableInfo.Column("catEntField2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveForLater.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaveForLater = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaveForLater = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaveForLater = new TableInfo("SaveForLater", _columnsSaveForLater, _foreignKeysSaveForLater, _indicesSaveForLater);
        final TableInfo _existingSaveForLater = TableInfo.read(db, "SaveForLater");
        if (!_infoSaveForLater.equals(_existingSaveForLater)) {
          return new RoomOpenHelper.ValidationResult(false, "SaveForLater(com.veldedex.coppelapp.database.saveForLater.SaveForLater).\n"
                  + " Expected:\n" + _infoSaveForLater + "\n"
                  + " Found:\n" + _existingSaveForLater);
        }
        // The expected layout is five TEXT columns, timestamp among them, plus the uuid key.
        final HashMap<String, TableInfo.Column> _columnsCarouselPersonalized = new HashMap<String, TableInfo.Column>(6);
        _columnsCarouselPersonalized.put("carouselName", new TableInfo.Column("carouselName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarouselPersonalized.put("catalogEntryView", new TableInfo.Column("catalogEntryView", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarouselPersonalized.put("formatType", new TableInfo.Column("formatType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarouselPersonalized.put("storeId", new TableInfo.Column("storeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarouselPersonalized.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarouselPersonalized.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarouselPersonalized = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarouselPersonalized = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarouselPersonalized = new TableInfo("CarouselPersonalized", _columnsCarouselPersonalized, _foreignKeysCarouselPersonalized, _indicesCarouselPersonalized);
        final TableInfo _existingCarouselPersonalized = TableInfo.read(db, "CarouselPersonalized");
        if (!_infoCarouselPersonalized.equals(_existingCarouselPersonalized)) {
          return new RoomOpenHelper.ValidationResult(false, "CarouselPersonalized(com.veldedex.coppelapp.database.carrousel.CarouselPersonalized).\n"
                  + " Expected:\n" + _infoCarouselPersonalized + "\n"
                  + " Found:\n" + _existingCarouselPersonalized);
        }
        // Categories expects three TEXT columns and the uuid key.
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsCategories.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("Categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(db, "Categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "Categories(com.veldedex.coppelapp.database.categories.Categories).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // UserProfile expects only the profile text and uuid at key position 1.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(2);
        _columnsUserProfile.put("profile", new TableInfo.Column("profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("UserProfile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(db, "UserProfile");
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "UserProfile(com.veldedex.coppelapp.database.userProfile.UserProfile).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // selected is the INTEGER column here besides uuid. id, img and name are TEXT.
        final HashMap<String, TableInfo.Column> _columnsBrands = new HashMap<String, TableInfo.Column>(5);
        _columnsBrands.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrands.put("img", new TableInfo.Column("img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrands.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrands.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrands.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrands = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrands = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrands = new TableInfo("Brands", _columnsBrands, _foreignKeysBrands, _indicesBrands);
        final TableInfo _existingBrands = TableInfo.read(db, "Brands");
        if (!_infoBrands.equals(_existingBrands)) {
          return new RoomOpenHelper.ValidationResult(false, "Brands(com.veldedex.coppelapp.database.brands.Brands).\n"
                  + " Expected:\n" + _infoBrands + "\n"
                  + " Found:\n" + _existingBrands);
        }
        // Here the key is the text userId at position 1. The two integer columns are not part of
        // the key.
        final HashMap<String, TableInfo.Column> _columnsVeldedexWelleRia = new HashMap<String, TableInfo.Column>(3);
        _columnsVeldedexWelleRia.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldedexWelleRia.put("endOfBlockDate", new TableInfo.Column("endOfBlockDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldedexWelleRia.put("currentTries", new TableInfo.Column("currentTries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVeldedexWelleRia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVeldedexWelleRia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVeldedexWelleRia = new TableInfo("VeldedexWelleRia", _columnsVeldedexWelleRia, _foreignKeysVeldedexWelleRia, _indicesVeldedexWelleRia);
        final TableInfo _existingVeldedexWelleRia = TableInfo.read(db, "VeldedexWelleRia");
        if (!_infoVeldedexWelleRia.equals(_existingVeldedexWelleRia)) {
          // The entity class for this table is in the
          // com.veldedex.coppelapp.veldedex_credit.data.local.credit_lock package.
          return new RoomOpenHelper.ValidationResult(false, "VeldedexWelleRia(com.veldedex.coppelapp.veldedex_credit.data.local.credit_lock.VeldedexWelleRia).\n"
                  + " Expected:\n" + _infoVeldedexWelleRia + "\n"
                  + " Found:\n" + _existingVeldedexWelleRia);
        }
        // This point is reached only after all seven comparisons have passed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5bcd493d17ec1b44bcbb30b11f8b91ba", "da16e0c51a36dfb3d16b999165f4f15f");
    // Puts the delegate's callback into a configuration with the app context and the database
    // name. The factory chosen in config then creates the actual helper, so the SQLite
    // implementation comes from the configuration, not from this class.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tracks the seven entity tables by name so that observers of a query learn when one of its
  // tables changes. No table has a full-text shadow and there are no views, so both maps are
  // empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SearchWords","SaveForLater","CarouselPersonalized","Categories","UserProfile","Brands","VeldedexWelleRia");
  }

  // Deletes every row but keeps the tables, so the schema and room_master_table stay in place.
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven DELETEs run in one transaction. If any of them throws, setTransactionSuccessful
      // is never reached and endTransaction rolls all of them back.
      super.beginTransaction();
      // DELETE does not reset AUTOINCREMENT counters, so new uuids keep counting up from the
      // highest number used before the clear.
      _db.execSQL("DELETE FROM `SearchWords`");
      _db.execSQL("DELETE FROM `SaveForLater`");
      _db.execSQL("DELETE FROM `CarouselPersonalized`");
      _db.execSQL("DELETE FROM `Categories`");
      _db.execSQL("DELETE FROM `UserProfile`");
      _db.execSQL("DELETE FROM `Brands`");
      _db.execSQL("DELETE FROM `VeldedexWelleRia`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even when a DELETE fails. It then forces a full WAL
      // checkpoint so the deletions reach the main file before it is compacted.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so this step is skipped when the caller
      // still holds an outer transaction; in that case this call does not reclaim the freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Pairs each DAO interface with the converter classes its implementation reports as required, so
  // Room can check that they were supplied when the database is built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchWordsDao.class, SearchWordsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SaveForLaterDAO.class, SaveForLaterDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CarouselDao.class, CarouselDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoriesDAO.class, CategoriesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(BrandsDao.class, BrandsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserProfileDao.class, UserProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WelleRiaDao.class, WelleRiaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so this set is always empty, and so is the list of
  // auto-migrations below.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the unlocked check returns an existing DAO at once, and the repeated
  // check under the lock stops two threads from each building one.
  @Override
  public SearchWordsDao searchWordsDao() {
    if (_searchWordsDao != null) {
      return _searchWordsDao;
    } else {
      // All seven getters lock on this database object, so while one DAO is being built, the first
      // calls to the other getters wait.
      synchronized(this) {
        if(_searchWordsDao == null) {
          _searchWordsDao = new SearchWordsDao_Impl(this);
        }
        // The return is inside the lock, so a thread that waited gets the instance stored by the
        // thread that went first.
        return _searchWordsDao;
      }
    }
  }

  // Same lazy single-instance pattern as searchWordsDao, for _saveForLaterDAO.
  @Override
  public SaveForLaterDAO saveForLaterDao() {
    if (_saveForLaterDAO != null) {
      return _saveForLaterDAO;
    } else {
      synchronized(this) {
        if(_saveForLaterDAO == null) {
          _saveForLaterDAO = new SaveForLaterDAO_Impl(this);
        }
        return _saveForLaterDAO;
      }
    }
  }

  // Same pattern, building CarouselDao_Impl at most once.
  @Override
  public CarouselDao carouselDao() {
    if (_carouselDao != null) {
      return _carouselDao;
    } else {
      synchronized(this) {
        if(_carouselDao == null) {
          _carouselDao = new CarouselDao_Impl(this);
        }
        return _carouselDao;
      }
    }
  }

  // Same pattern, for CategoriesDAO.
  @Override
  public CategoriesDAO categoriesDao() {
    if (_categoriesDAO != null) {
      return _categoriesDAO;
    } else {
      synchronized(this) {
        if(_categoriesDAO == null) {
          _categoriesDAO = new CategoriesDAO_Impl(this);
        }
        return _categoriesDAO;
      }
    }
  }

  // Same pattern, for BrandsDao.
  @Override
  public BrandsDao brandsDao() {
    if (_brandsDao != null) {
      return _brandsDao;
    } else {
      synchronized(this) {
        if(_brandsDao == null) {
          _brandsDao = new BrandsDao_Impl(this);
        }
        return _brandsDao;
      }
    }
  }

  // Same pattern, for UserProfileDao.
  @Override
  public UserProfileDao userProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDao_Impl(this);
        }
        return _userProfileDao;
      }
    }
  }

  // Same pattern; this getter returns the WelleRiaDao kept in _welleRiaDao.
  @Override
  public WelleRiaDao linkVeldedexCreditTriesDao() {
    if (_welleRiaDao != null) {
      return _welleRiaDao;
    } else {
      synchronized(this) {
        if(_welleRiaDao == null) {
          _welleRiaDao = new WelleRiaDao_Impl(this);
        }
        return _welleRiaDao;
      }
    }
  }
}
