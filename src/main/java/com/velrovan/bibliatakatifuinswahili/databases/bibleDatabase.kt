/*
 * Defines the app's Room database, small DAOs for bundled text and cached server data, and a
 * process-wide singleton that seeds the Bible text on first creation. getInstance uses
 * double-checked locking on a volatile field and builds the database on the application context.
 * Before publishing it, getInstance runs loadBundledText, which reads tab-separated assets and
 * inserts books, translations with their verses, and chapter titles in one transaction.
 * Main-thread queries are allowed, so this first load runs on whichever thread first asks for the
 * instance.
 */
package com.velrovan.bibliatakatifuinswahili.databases

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Update
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.nearbychurch.churchData
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.product.bibleproduct.bibleProductData
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.BibleAlarm
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.BibleVersion
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Book
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Bookmarks
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Notes
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Verse
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.biblestory
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.calendarnote
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.chaptertitle
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.imagefavourite
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.markasread
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.popupimageentity
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.textfavourite
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.versecolorSaver
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.verseoftheday
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.videofavourite
import com.velrovan.bibliatakatifuinswahili.model.homebannerData

/**
 * Book numbers here are 0-based, since the loader subtracts one from the file's values.
 */
@Dao
interface BookDao {
    @Insert fun insertAll(books: List<Book>)
    @Query("SELECT * FROM books ORDER BY book_num") fun getAll(): List<Book>
    /**
     * Null when no book has that number.
     */
    @Query("SELECT book_name FROM books WHERE book_num = :book") fun getBookName(book: Int): String?
}

/**
 * Both queries fix bible_id = 0, so they see only the translation loaded with id 0; other
 * translations are read through BibleVersionDao.
 */
@Dao
interface VerseDao {
    @Insert fun insertAll(verses: List<Verse>)
    @Query("SELECT * FROM verses WHERE bible_id = 0 ORDER BY book_num, chapter_num, verse_num") fun getAll(): List<Verse>
    @Query("SELECT * FROM verses WHERE bible_id = 0 AND book_num = :book AND chapter_num = :chapter AND verse_num = :verse")
    fun getVerse(book: Int, chapter: Int, verse: Int): Verse?
}

@Dao
interface VerseOfTheDayDao {
    /**
     * REPLACE overwrites a row whose primary key already exists instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(row: verseoftheday)
    @Query("SELECT MAX(timestamp) FROM verseoftheday") fun displayMaxTImeStam(): Long
    /**
     * versenum returns the verse as text, while booknum and chapternum return numbers; each is
     * meant for the timestamp that displayMaxTImeStam gives.
     */
    @Query("SELECT verse FROM verseoftheday WHERE timestamp = :timestamp") fun versenum(timestamp: Long): String?
    @Query("SELECT book_Id FROM verseoftheday WHERE timestamp = :timestamp") fun booknum(timestamp: Long): Int
    @Query("SELECT chapter FROM verseoftheday WHERE timestamp = :timestamp") fun chapternum(timestamp: Long): Int
    @Query("SELECT * FROM verseoftheday ORDER BY timestamp") fun getAlldata(): List<verseoftheday>
}

@Dao
interface HomeBannerDao {
    @Insert fun insert(banner: homebannerData)
    @Update fun update(banner: homebannerData)
    /**
     * The two arguments are banner types to leave out; every other type is returned, in id order.
     */
    @Query("SELECT * FROM homebanner WHERE banner_type NOT IN (:skipType1, :skipType2) ORDER BY id")
    fun getAll(skipType1: String, skipType2: String): List<homebannerData>
    /**
     * LIMIT 1 gives at most one row and null when the banner id is not stored, which lets a caller
     * choose between insert and update.
     */
    @Query("SELECT * FROM homebanner WHERE banner_id = :bannerId LIMIT 1") fun get(bannerId: String): homebannerData?
}

@Dao
interface MarkAsReadDao {
    /**
     * Empty list when no chapter of that book is marked as read.
     */
    @Query("SELECT chapter_num FROM markasread WHERE book_num = :book") fun chapters(book: Int): List<Int>
}

@Dao
interface ChapterTitleDao {
    @Insert fun insertAll(titles: List<chaptertitle>)
    /**
     * Returns every title unfiltered; callers pick the ones they need.
     */
    @Query("SELECT * FROM chaptertitle") fun getAll(): List<chaptertitle>
}

/**
 * The app's one database. The bundled Bible text (assets books.tsv, titles.tsv and the
 * translations that bibles.tsv names) is loaded into it when it is first opened. Queries run on
 * the calling thread, as the screens read it while composing.
 */
@Database(
    entities = [Book::class, Verse::class, verseoftheday::class, homebannerData::class, markasread::class, chaptertitle::class,
        popupimageentity::class,
        // Bible text
        BibleVersion::class, Bookmarks::class, Notes::class, versecolorSaver::class,
        // Quotes, wallpapers, verse images, videos
        textfavourite::class,
        imagefavourite::class,
        videofavourite::class,
        // Reading plans
        readingPlan_planDetails::class,
        // Stories and devotion
        biblestory::class,
        // Places, products, music, calendar
        churchData::class,
        bibleProductData::class,
        userdefineplaylistEntity::class,
        calendarnote::class,
        // Settings and account
        BibleAlarm::class,
    ],
    version = 1,
    exportSchema = false
)
/**
 * Server models such as churchData, bibleProductData and homebannerData are table rows here, so
 * changing their fields changes the schema, and Room refuses to open an existing database whose
 * schema changed while version stays 1.
 */
abstract class bibleDatabase : RoomDatabase() {
    abstract fun bookDao(): BookDao
    abstract fun verseDao(): VerseDao
    abstract fun verseofthedaydao(): VerseOfTheDayDao
    abstract fun homebannerDao(): HomeBannerDao
    abstract fun markasreadDao(): MarkAsReadDao
    abstract fun chaptertitleDao(): ChapterTitleDao
    abstract fun popupimageDao(): PopupImageDao
    // Bible text
    abstract fun bibleversionDao(): BibleVersionDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun noteDao(): NoteDao
    abstract fun versecolorDao(): VerseColorDao
    // Quotes, wallpapers, verse images, videos
    abstract fun textfavouriteDao(): TextFavouriteDao
    abstract fun imagefavouriteDao(): ImageFavouriteDao
    abstract fun videofavouriteDao(): VideoFavouriteDao
    // Reading plans
    abstract fun readingPlanDao(): ReadingPlanDao
    // Stories and devotion
    abstract fun biblestoryDao(): BibleStoryDao
    // Places, products, music, calendar
    abstract fun favouritechurchDao(): FavouriteChurchDao
    abstract fun favouriteproductDao(): FavouriteProductDao
    abstract fun userplaylistDao(): UserPlaylistDao
    abstract fun calendarnoteDao(): CalendarNoteDao
    // Settings and account
    abstract fun bibleAlarmDao(): BibleAlarmDao

    companion object {
        @Volatile private var instance: bibleDatabase? = null

        /**
         * The first read skips the lock once the database exists; the second, inside synchronized,
         * stops two threads that both saw null from building two databases.
         */
        fun getInstance(context: Context): bibleDatabase = instance ?: synchronized(this) {
            // The application context keeps the singleton from holding an Activity. Seeding runs
            // before instance is set, so other callers wait on the lock until the text is loaded.
            instance ?: Room.databaseBuilder(context.applicationContext, bibleDatabase::class.java, "bible.db")
                .allowMainThreadQueries()
                .build()
                .also { loadBundledText(context, it); instance = it }
        }

        /**
         * Reads a whole asset into memory, drops blank lines and splits the rest on tabs;
         * assets.open throws IOException when the file is missing.
         */
        private fun rows(context: Context, file: String): List<List<String>> =
            context.assets.open(file).bufferedReader().readLines().filter { it.isNotBlank() }.map { it.split('\t') }

        // Files are 1-based; the tables keep books, chapters and verses 0-based.
        private fun loadBundledText(context: Context, db: bibleDatabase) {
            // A non-empty books table marks a seeded database, so later opens skip the load; a
            // failed load leaves books empty and is retried on the next getInstance.
            if (db.bookDao().getAll().isNotEmpty()) return
            // One transaction makes the seed all-or-nothing; an exception on any line rolls
            // everything back and propagates out of getInstance, leaving instance null.
            db.runInTransaction {
                // Fields are number, name and an integer; a line holding 3, X and 7 becomes
                // Book(2, "X", 7), and a non-numeric number field throws NumberFormatException.
                db.bookDao().insertAll(rows(context, "books.tsv").map { Book(it[0].toInt() - 1, it[1], it[2].toInt()) })
                // Each translation: id, name, language, file of its verses.
                for (version in rows(context, "bibles.tsv")) {
                    // Each translation row is inserted before its verses, and its id in field 0 is
                    // also written into every verse's bible_id.
                    db.bibleversionDao().insertAll(listOf(BibleVersion(version[0].toInt(), version[1], version[2])))
                    // VerseDao inserts verses of every translation, though its own queries read
                    // only bible_id 0. Fields 1, 1, 1 become book, chapter and verse 0, 0, 0, and
                    // the text is field 3 alone.
                    db.verseDao().insertAll(rows(context, version[3]).map {
                        Verse(book_num = it[0].toInt() - 1, chapter_num = it[1].toInt() - 1, verse_num = it[2].toInt() - 1, verse = it[3], bible_id = version[0].toInt())
                    })
                }
                // Unlike books and verses, titles keep book and chapter exactly as the file gives
                // them, with no minus one, and verse_No stays text.
                db.chaptertitleDao().insertAll(rows(context, "titles.tsv").map {
                    chaptertitle(book_Num = it[0].toInt(), chapter_No = it[1].toInt(), verse_No = it[2], title = it[3])
                })
            }
        }
    }
}
