package JalriVex;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.risingworld.api.Internals;
import net.risingworld.api.Plugin;
import net.risingworld.api.World;
import net.risingworld.api.database.Database;
import net.risingworld.api.objects.Npc;

/**
 * Holds the two SQLite connections. createDbs must run before any other method, because both
 * fields stay null until then.
 */
public class DbHandler {

	private Plugin plugin;
	
	public Database npcDB;
    public Database dataDB;

    String WorldName = World.getName();
	
	public DbHandler (Plugin plugin) {
		this.plugin = plugin;
	}
	
	public void createDbs() {
	
		// The file sits in a folder named after the world, so tamed animals of one world never
		// load in another.
		this.npcDB = this.plugin.getSQLiteConnection(this.plugin.getPath() + "/assets/DataBase/" + WorldName + "/Npcs.db");
        this.npcDB.execute("CREATE TABLE IF NOT EXISTS `ANIMALS` (`PLAYERID` BIGINT, `NPCID` BIGINT, `ISMATED` INTEGER, `MATEID` BIGINT, `HERDID` BIGINT)");	
        this.dataDB = this.plugin.getSQLiteConnection(this.plugin.getPath() + "/assets/data/Data.db");
	}
	
    public void loadNpcs() throws SQLException {
        int npcCount = 0;
        try (ResultSet result = npcDB.executeQuery("SELECT * FROM `Animals`")) {

            while (result.next()) {

                long npc_Id = result.getLong("NPCID");
                long owner_Id = result.getLong("PLAYERID");            
                Npc npc = World.getNpc(npc_Id);
                // A row whose npc is no longer in the world is skipped, so the rest still load.
                if (npc == null) {
                    continue;
                }
                // The owner id goes into the "Tamed" attribute so ownership is back in place after
                // a restart. Each npc found counts once, so the logged total equals the npcs loaded.
                npc.setAttribute("Tamed", owner_Id);
                npcCount++;
            }

            Internals.println("Npc's loaded: "+ npcCount, 14);
        }
    }	
	
    public void saveTamedNpcToDb(Long player_Id, Long npc_Id) {
    	
        // ISMATED, MATEID and HERDID always start at 0.
        npcDB.execute("INSERT INTO `ANIMALS`(PLAYERID, NPCID, ISMATED, MATEID, HERDID) "
        		+ "Values ('"+player_Id+"','"
        		+ npc_Id+"', '" + 0 + "', '" + 0 + "', '" + 0 + "')");  	
    }

    public void removeTamedNpcFromDb(Long npc_Id) {    	
        // Deletes every row with this NPC id, since inserts do not prevent the same NPC being
        // saved twice.
        npcDB.executeUpdate("DELETE FROM `ANIMALS` WHERE  `NPCID` = '" + npc_Id + "'"); 
    }
    
    public void updateNpcOwner(Long seller_Id, Long buyer_Id, Long npc_Id, Integer isMount) {
    }
}
