import javax.microedition.rms.RecordStore;

/**
 * Keeps the Top Score table, in the string form that restartGame parses, as the single record
 * (ID 1) of the phone's record store, so that it survives a restart of the MIDlet.
 */
public class SaveGame
{
    static final String STORE_NAME = "BananaSplit";

    public static void saveGame(String data)
    {
        try
        {
            RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
            byte[] b = data.getBytes("UTF-8");
            if(rs.getNumRecords() == 0)
                rs.addRecord(b, 0, b.length);
            else
                rs.setRecord(1, b, 0, b.length);
            rs.closeRecordStore();
        }
        catch(Exception e)
        {
            System.out.println("Error in saving game "+e);
        }
    }

    /**
     * Returns the saved table, or null while nothing has been saved.
     */
    public static String getGameData()
    {
        try
        {
            RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
            String data = null;
            if(rs.getNumRecords() > 0)
                data = new String(rs.getRecord(1), "UTF-8");
            rs.closeRecordStore();
            return data;
        }
        catch(Exception e)
        {
            System.out.println("Error in reading game "+e);
            return null;
        }
    }
}
