/*
 * Copies a prebuilt SQLite database from the app's assets into the app's database directory when
 * no file is there yet, then opens it read-write and runs queries over a words table and a history
 * table of dated income and expense entries. Callers must call createDataBase and then
 * openDataBase before any query method, because every query goes through myDataBase, which stays
 * null until openDataBase runs. The copy field records whether the asset was copied in this run.
 * When the helper sees an older stored version, onUpgrade copies the asset over the file again.
 */
package com.melrilix.jomakhoroch;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class DatabaseHelper extends SQLiteOpenHelper{
    //The Android's default system path of your application database.
    String DB_PATH = null;
	/**
	 * Set to 1 after a fresh copy in createDataBase and to 0 when the file already existed;
	 * getvalue returns it.
	 */
	public int copy=0;

    private static String DB_NAME = "jomakhroch.db";

    private SQLiteDatabase myDataBase; 

    private final Context myContext;

    public DatabaseHelper(Context context) {
    	// Schema version 10: SQLiteOpenHelper calls onUpgrade when it opens a database whose
    	// stored version is lower than this.
    	super(context, DB_NAME, null, 10);
        this.myContext = context;
        // The directory holding the helper's own database file, with a trailing slash, so DB_PATH
        // + DB_NAME names the same file the helper manages.
        this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        Log.e("Path 1", DB_PATH);
    }	

  public void createDataBase() throws IOException{
 
    	// Existence is tested by trying a read-only open, so a file that exists but cannot be
    	// opened also counts as absent.
    	boolean dbExist = checkDataBase();
    	if(dbExist){
    		copy=0;
    		//database exists
    	}else{
    		//By calling this method and empty database will be created into the default system path
        	//of your application, and closed so we are gonna be able to overwrite that database with our database.
        	this.getReadableDatabase().close();
 
        	try {
    			copyDataBase();
    			copy=1;
    		} catch (IOException e) {
        		// The IOException is rethrown as an Error, so a failed copy is not reported
        		// through the declared IOException.
        		throw new Error("Error copying database");
        	}
    	}
 
    }
 
    //Check database already exist or not
    public boolean checkDataBase(){
    	SQLiteDatabase checkDB = null;
    	try{
    		String myPath = DB_PATH + DB_NAME;
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}catch(SQLiteException e){
    		//database does't exist yet.
    	}
    	if(checkDB != null){
    		checkDB.close();
    	}
    	// True only when the open succeeded; the handle is closed first so the check leaves no
    	// connection open.
    	return checkDB != null ? true : false;
    }
 
  
    private void copyDataBase() throws IOException{
    	InputStream myInput = myContext.getAssets().open(DB_NAME);
    	String outFileName = DB_PATH + DB_NAME;
    	// FileOutputStream truncates any file already at this path, so the asset replaces the
    	// database as a whole.
    	OutputStream myOutput = new FileOutputStream(outFileName);

    	// Copies in 256 KB chunks; read returns -1 at end of stream, which ends the loop.
    	byte[] buffer = new byte[256*1024];
    	int length;
    	while ((length = myInput.read(buffer))>0){
    		myOutput.write(buffer, 0, length);
    	}
    	myOutput.flush();
    	myOutput.close();
    	myInput.close();
 
    }
    public void openDataBase() throws SQLException{
    	String myPath = DB_PATH + DB_NAME;
    	// A connection separate from the helper's own; close() shuts both.
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
 
    }
 
	@Override
	public synchronized void close() {
    	    if(myDataBase != null)
    		    myDataBase.close();
    	    super.close(); 
	}
 
	@Override
	public void onCreate(SQLiteDatabase db) {}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if(newVersion > oldVersion){
			try {
				// The asset is written over the database file, so history rows added since are
				// replaced by the asset's contents.
				copyDataBase();
			} catch (IOException e) {
				// A failed copy is only logged, and the upgrade still completes.
				e.printStackTrace();

			}
		}

	}

   public Cursor rawQuery(String word){
       // en_word is compared with the uppercased argument, so "apple" matches a stored "APPLE".
       Cursor c = myDataBase.rawQuery("select bn_short_meaning,bn_large_meaning,en_definition,example,synonyms,antonyms from words where en_word==upper(?)",new String[]{String.valueOf(word)});
       return c;
   }
   public Cursor raw_en_word(String word){
       Cursor c = myDataBase.rawQuery("select bn_short_meaning from words where en_word==upper(?)",new String[]{String.valueOf(word)});
       return c;
   }
	public Cursor getSuggetion(String prefix){
		// Appending "%" makes this a LIKE prefix match, capped at 20 rows.
		Cursor c = myDataBase.rawQuery("select _id, en_word from words where en_word like ? LIMIT 20", new String[]{prefix+"%"});
		return c;
	}
    public Cursor getDetails(String date){
        // Three "_" wildcards match any three leading characters of _date, and with no trailing
        // "%" the rest of _date must equal date exactly.
        String s = "___"+date;
        Cursor c = myDataBase.rawQuery("select*from history where _date like ? order by _date asc", new String[]{s});
        return c;
    }
    public Cursor getIDwiseDetails(String id){
        Cursor c = myDataBase.rawQuery("select*from history where _id=?", new String[]{String.valueOf(id)});
        return c;
    }

    public void insertDetails(String date,String type,int amount,String category,String note){


        myDataBase.execSQL("insert into history(_date,_type,_amount,_category,_note) values(?,?,?,?,?)",new Object[]{date,type,amount,category,note});

    }

    public void updateDetails(String id,String date,String type,int amount,String category,String note){


        // id is bound last, for the where clause.
        myDataBase.execSQL("update history set _date=?,_type=?,_amount=?,_category=?,_note=? where _id=?",new Object[]{date,type,amount,category,note,id});

    }

    public void deleteHistoryitem(String id){


        myDataBase.execSQL("delete  from history where _id=?",new Object[]{id});

    }	 public void deleteAll(){
        // Removes every history row; the table itself remains.
        myDataBase.execSQL("delete from history",new Object[0]);
    }
    public Cursor getIncome(){
        final Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so March gives 2, becomes 3, and is padded to "03"; the
        // pattern '___03%' then matches any _date whose fourth and fifth characters are 03, in any
        // year.
        int mMonth = c.get(Calendar.MONTH);
        mMonth=mMonth + 1;
        String month;
        month=String.valueOf(mMonth);
        if(mMonth < 10){
            month="0"+month;
        }
        // sum returns a single row, which is NULL when no entry matches.
        Cursor income = myDataBase.rawQuery("select sum(_amount) from history where _type= 'income' and _date like '___"+month+"%'",null);
        return income;
    }
    public Cursor getExpense(){
        final Calendar c = Calendar.getInstance();
        int mMonth = c.get(Calendar.MONTH);
        mMonth=mMonth + 1;
        String month;
        month=String.valueOf(mMonth);
        if(mMonth < 10){
            month="0"+month;
        }
        Cursor expense = myDataBase.rawQuery("select sum(_amount) from history where _type= 'expense' and _date like '___"+month+"%'",null);
        return expense;
    }
	public int getvalue(){
		return copy;
	}
}
