/*
 * Builds per-species food lists and mating data from the data database, then picks the right food
 * list for a given npc. loadFoodArrays and loadMatingHashMaps each give every species a fresh
 * collection and fill it through createFoodArray or createMatingHashMap, which run one query per
 * species name against Main.dbHandler.dataDB. That database must be open before either load runs,
 * or each query fails inside its own catch. returnFoodArray only reads the static lists, so before
 * loadFoodArrays has run it returns null for every npc. All collections are static, so one load
 * serves every instance and every caller.
 */
package JalriVex;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import net.risingworld.api.Internals;
import net.risingworld.api.Plugin;
import net.risingworld.api.definitions.Npcs;
import net.risingworld.api.objects.Npc;

/**
 * An instance holds nothing but the plugin reference; loading through any instance fills the same
 * static fields every other instance reads.
 */
public class InfoArrays {
	
	private Plugin plugin;
	
	public InfoArrays (Plugin plugin) {
		this.plugin = plugin;
	}	
	
	/**
	 * Each food list holds food names in the fixed column order checked in createFoodArray, not in
	 * table order. A list stays null until loadFoodArrays assigns it.
	 */
	public static ArrayList<String> pigFood;
	public static ArrayList<String> pigletFood;
	
	public static ArrayList<String> cowFood;
	public static ArrayList<String> bullFood;
	public static ArrayList<String> calfFood;
	
	public static ArrayList<String> sheepFood;
	public static ArrayList<String> ramFood;
	public static ArrayList<String> lambFood;
	
	public static ArrayList<String> sheepshornFood;
	public static ArrayList<String> ramshornFood;
	
	public static ArrayList<String> goatFood;
	public static ArrayList<String> billygoatFood;
	public static ArrayList<String> goatlingFood;
	
	public static ArrayList<String> chickenFood;
	public static ArrayList<String> chickFood;
	
	public static ArrayList<String> hareFood;
	
	public static ArrayList<String> snakeFood;
	public static ArrayList<String> spiderFood;
	
	public static ArrayList<String> deerFood;
	public static ArrayList<String> deerstagFood;
	public static ArrayList<String> deercalfFood;
	public static ArrayList<String> deerredFood;
	
	public static ArrayList<String> foxFood;
	public static ArrayList<String> arcticfoxFood;
	
	public static ArrayList<String> mooseFood;
	public static ArrayList<String> moosebullFood;
	public static ArrayList<String> moosecalfFood;
	
	public static ArrayList<String> wildsowFood;
	public static ArrayList<String> wildboarFood;
	public static ArrayList<String> wildpigletFood;
	
	public static ArrayList<String> bearFood;
	public static ArrayList<String> bearmaleFood;
	public static ArrayList<String> bearcubFood;
	public static ArrayList<String> polarbearFood;
	
	public static ArrayList<String> penguinFood;
	
	public static ArrayList<String> horseFood;
	public static ArrayList<String> zebraFood;
	
	public static ArrayList<String> elephantFood;
	public static ArrayList<String> rhinocerosFood;
	
	public static ArrayList<String> lionFood;
	public static ArrayList<String> lionessFood;
	
	public static ArrayList<String> unicornFood;


	
	/**
	 * Each mating map uses the four fixed keys "mateable", "mate1", "mate2" and "child", filled
	 * from one row of the mating table. Young animals such as piglet, calf, lamb and chick have no
	 * map here.
	 */
	public static HashMap<String, String> pigMates;		
	public static HashMap<String, String> cowMates;	
	public static HashMap<String, String> bullMates;	
	public static HashMap<String, String> sheepMates;	
	public static HashMap<String, String> ramMates;	
	public static HashMap<String, String> sheepshornMates;	
	public static HashMap<String, String> ramshornMates;	
	public static HashMap<String, String> goatMates;	
	public static HashMap<String, String> billygoatMates;	
	public static HashMap<String, String> chickenMates;	
	public static HashMap<String, String> hareMates;	
	public static HashMap<String, String> snakeMates;	
	public static HashMap<String, String> spiderMates;	
	public static HashMap<String, String> deerMates;	
	public static HashMap<String, String> deerstagMates;	
	public static HashMap<String, String> deerredMates;	
	public static HashMap<String, String> foxMates;	
	public static HashMap<String, String> arcticfoxMates;	
	public static HashMap<String, String> mooseMates;	
	public static HashMap<String, String> moosebullMates;	
	public static HashMap<String, String> wildsowMates;	
	public static HashMap<String, String> wildboarMates;	
	public static HashMap<String, String> bearMates;	
	public static HashMap<String, String> bearmaleMates;	
	public static HashMap<String, String> polarbearMates;	
	public static HashMap<String, String> penguinMates;	
	public static HashMap<String, String> horseMates;	
	public static HashMap<String, String> zebraMates;	
	public static HashMap<String, String> elephantMates;	
	public static HashMap<String, String> rhinocerosMates;	
	public static HashMap<String, String> lionMates;	
	public static HashMap<String, String> lionessMates;	
	public static HashMap<String, String> unicornMates;	
	
	/**
	 * Each list is replaced with a new empty one before it is filled, so calling this again
	 * rebuilds the lists instead of appending duplicates to them. The SQLException in the
	 * signature never reaches the caller from here, because createFoodArray catches every
	 * exception itself.
	 */
	public void loadFoodArrays () throws SQLException {
		
		pigFood = new ArrayList(); createFoodArray(pigFood, "pig"); 
		pigletFood = new ArrayList(); createFoodArray(pigletFood, "piglet"); 			
		
		cowFood = new ArrayList(); createFoodArray(cowFood, "cow");
		bullFood = new ArrayList(); createFoodArray(bullFood, "bull"); 
		calfFood = new ArrayList(); createFoodArray(calfFood, "calf"); 		
		
		sheepFood = new ArrayList(); createFoodArray(sheepFood, "sheep");
		ramFood = new ArrayList(); createFoodArray(ramFood, "ram"); 
		lambFood = new ArrayList(); createFoodArray(lambFood, "lamb"); 		
		
		sheepshornFood = new ArrayList(); createFoodArray(sheepshornFood, "sheepshorn");
		ramshornFood = new ArrayList(); createFoodArray(ramshornFood, "ramshorn"); 
			
		goatFood = new ArrayList(); createFoodArray(goatFood, "goat");
		billygoatFood = new ArrayList(); createFoodArray(billygoatFood, "billygoat"); 
		goatlingFood = new ArrayList(); createFoodArray(goatlingFood, "goatling"); 		

		chickenFood = new ArrayList(); createFoodArray(chickenFood, "chicken");
		chickFood = new ArrayList(); createFoodArray(chickFood, "chick"); 	
		
		hareFood = new ArrayList(); createFoodArray(hareFood, "hare");	
		
		snakeFood = new ArrayList(); createFoodArray(snakeFood, "snake");
		spiderFood = new ArrayList(); createFoodArray(spiderFood, "spider"); 		
		
		deerFood = new ArrayList(); createFoodArray(deerFood, "deer");
		deerstagFood = new ArrayList(); createFoodArray(deerstagFood, "deerstag"); 
		deercalfFood = new ArrayList(); createFoodArray(deercalfFood, "deercalf"); 
		deerredFood = new ArrayList(); createFoodArray(deerredFood, "deerred"); 
		
		foxFood = new ArrayList(); createFoodArray(foxFood, "fox");
		arcticfoxFood = new ArrayList(); createFoodArray(arcticfoxFood, "arcticfox");	
		
		mooseFood = new ArrayList(); createFoodArray(mooseFood, "moose");
		moosebullFood = new ArrayList(); createFoodArray(moosebullFood, "moosebull"); 
		moosecalfFood = new ArrayList(); createFoodArray(moosecalfFood, "moosecalf"); 
		
		wildsowFood = new ArrayList(); createFoodArray(wildsowFood, "wildsow");
		wildboarFood = new ArrayList(); createFoodArray(wildboarFood, "wildboar"); 		
		wildpigletFood = new ArrayList(); createFoodArray(wildpigletFood, "wildpiglet"); 	
		
		bearFood = new ArrayList(); createFoodArray(bearFood, "bear");
		bearmaleFood = new ArrayList(); createFoodArray(bearmaleFood, "bearmale");
		bearcubFood = new ArrayList(); createFoodArray(bearcubFood, "bearcub"); 			
		polarbearFood = new ArrayList(); createFoodArray(polarbearFood, "polarbear");	
		
		penguinFood = new ArrayList(); createFoodArray(penguinFood, "penguin");	
		
		horseFood = new ArrayList(); createFoodArray(horseFood, "horse");
		zebraFood = new ArrayList(); createFoodArray(zebraFood, "zebra");	
		
		elephantFood = new ArrayList(); createFoodArray(elephantFood, "elephant");
		rhinocerosFood = new ArrayList(); createFoodArray(rhinocerosFood, "rhinoceros");	
		
		lionFood = new ArrayList(); createFoodArray(lionFood, "lion");
		lionessFood = new ArrayList(); createFoodArray(lionessFood, "lioness");			
		
		unicornFood = new ArrayList(); createFoodArray(unicornFood, "unicorn");
		
	}	
	
	/**
	 * Reads every row of the foods table whose name column equals the animal and adds each food
	 * whose column holds exactly 1. For example, a row with apple 1, carrot 0 and egg 1, all
	 * others 0, yields ["apple", "egg"]. A value such as 2 adds nothing. A SQL NULL counts as 0,
	 * since JDBC getInt returns 0 for NULL. Several matching rows append one after another, so a
	 * food can appear twice. No matching row leaves the list empty.
	 */
	public void createFoodArray (ArrayList list, String animal) throws SQLException {
		int count = 0;
		  
		 // The query and the result set both live in try-with-resources, so the result set is
		 // closed whether the loop finishes or throws.
		 try (ResultSet result = Main.dbHandler.dataDB.executeQuery("SELECT * FROM `foods` WHERE `name` = '"+animal+"'")) {

            while (result.next()) {

            	// The order of these checks fixes the order of names in the list. A column missing
            	// from the table makes getInt throw, which ends the loop and leaves only the foods
            	// added so far.
            	if (result.getInt("apple") == 1) { list.add("apple"); }            	
            	if (result.getInt("carrot") == 1) { list.add("carrot"); }
            	if (result.getInt("chili") == 1) { list.add("chili"); }
            	if (result.getInt("corncob") == 1) { list.add("corncob"); }
            	if (result.getInt("gingerroot") == 1) { list.add("gingerroot"); }
            	if (result.getInt("lettuceleaves") == 1) { list.add("lettuceleaves"); }
            	if (result.getInt("potato") == 1) { list.add("potato"); }
            	if (result.getInt("tomato") == 1) { list.add("tomato"); }
            	if (result.getInt("watermelonslice") == 1) { list.add("watermelonslice"); } 
            	if (result.getInt("pumpkinslice") == 1) { list.add("pumpkinslice"); } 
            	if (result.getInt("sugarbeet") == 1) { list.add("sugarbeet"); }
            	if (result.getInt("egg") == 1) { list.add("egg"); } 
            	if (result.getInt("cookie") == 1) { list.add("cookie"); } 
            	if (result.getInt("candycane") == 1) { list.add("candycane"); }
            	if (result.getInt("steak") == 1) { list.add("steak"); }
            	if (result.getInt("steakdried") == 1) { list.add("steakdried"); } 
            	if (result.getInt("earthworm") == 1) { list.add("earthworm"); } 
                 
            	count++;
            }
            
        	// This line sits inside the try, so the loaded message appears only when the query and
        	// every row were read without error.
        	Internals.println("Food Arrays loaded: " + animal, 14);  

         } catch (Exception e) {
        	 System.out.println(e);
         }	
	}
	
	/**
	 * This follows the same pattern as loadFoodArrays: a new map per species, so a second call
	 * starts clean. There is one call per adult or species name, 32 in all, and no young animals.
	 */
	public void loadMatingHashMaps () throws SQLException {
		
		pigMates = new HashMap<String, String>(); createMatingHashMap(pigMates, "pig"); 			
		cowMates = new HashMap<String, String>(); createMatingHashMap(cowMates, "cow"); 	
		bullMates = new HashMap<String, String>(); createMatingHashMap(bullMates, "bull"); 	
		sheepMates = new HashMap<String, String>(); createMatingHashMap(sheepMates, "sheep"); 	
		ramMates = new HashMap<String, String>(); createMatingHashMap(ramMates, "ram"); 		
		sheepshornMates = new HashMap<String, String>(); createMatingHashMap(sheepshornMates, "sheepshorn"); 		
		ramshornMates = new HashMap<String, String>(); createMatingHashMap(ramshornMates, "ramshorn");
		goatMates = new HashMap<String, String>(); createMatingHashMap(goatMates, "goat"); 		
		billygoatMates = new HashMap<String, String>(); createMatingHashMap(billygoatMates, "billygoat");

		chickenMates = new HashMap<String, String>(); createMatingHashMap(chickenMates, "chicken");	
		hareMates = new HashMap<String, String>(); createMatingHashMap(hareMates, "hare");	

		snakeMates = new HashMap<String, String>(); createMatingHashMap(snakeMates, "snake"); 	
		spiderMates = new HashMap<String, String>(); createMatingHashMap(spiderMates, "spider"); 	
		
		deerMates = new HashMap<String, String>(); createMatingHashMap(deerMates, "deer"); 		
		deerstagMates = new HashMap<String, String>(); createMatingHashMap(deerstagMates, "deerstag");		
		deerredMates = new HashMap<String, String>(); createMatingHashMap(deerredMates, "deerred");
		
		foxMates = new HashMap<String, String>(); createMatingHashMap(foxMates, "fox"); 		
		arcticfoxMates = new HashMap<String, String>(); createMatingHashMap(arcticfoxMates, "arcticfox");
		
		mooseMates = new HashMap<String, String>(); createMatingHashMap(mooseMates, "moose"); 			
		moosebullMates = new HashMap<String, String>(); createMatingHashMap(moosebullMates, "moosebull"); 		
		
		wildsowMates = new HashMap<String, String>(); createMatingHashMap(wildsowMates, "wildsow"); 			
		wildboarMates = new HashMap<String, String>(); createMatingHashMap(wildboarMates, "wildboar"); 
		
		bearMates = new HashMap<String, String>(); createMatingHashMap(bearMates, "bear"); 			
		bearmaleMates = new HashMap<String, String>(); createMatingHashMap(bearmaleMates, "bearmale"); 	
		polarbearMates = new HashMap<String, String>(); createMatingHashMap(polarbearMates, "polarbear");		

		penguinMates = new HashMap<String, String>(); createMatingHashMap(penguinMates, "penguin");	
		horseMates = new HashMap<String, String>(); createMatingHashMap(horseMates, "horse");	
		zebraMates = new HashMap<String, String>(); createMatingHashMap(zebraMates, "zebra");	
		
		elephantMates = new HashMap<String, String>(); createMatingHashMap(elephantMates, "elephant");
		rhinocerosMates = new HashMap<String, String>(); createMatingHashMap(rhinocerosMates, "rhinoceros");
		
		lionMates = new HashMap<String, String>(); createMatingHashMap(lionMates, "lion");
		lionessMates = new HashMap<String, String>(); createMatingHashMap(lionessMates, "lioness");		
		
		unicornMates = new HashMap<String, String>(); createMatingHashMap(unicornMates, "unicorn");	
		
	}	
	
		/**
		 * Copies the mating row for the animal into the four fixed keys. With two matching rows,
		 * the second row overwrites all four values, so only the last row read survives. With no
		 * row the map stays empty, and a get on any key returns null.
		 */
		public void createMatingHashMap (HashMap map, String animal) throws SQLException {
			int count = 0;
			
			 // The result set is closed by try-with-resources even when reading a column throws.
			 try (ResultSet result = Main.dbHandler.dataDB.executeQuery("SELECT * FROM `mating` WHERE `name` = '"+animal+"'")) {

	            while (result.next()) {

	              // The values are kept as raw strings with no parsing. A SQL NULL column becomes
	              // a null value stored under its key.
	              String mateable = result.getString("mateable");
	              String mate1 = result.getString("mate1");
	              String mate2 = result.getString("mate2");
	              String child = result.getString("child");

	              map.put("mateable", mateable);
	              map.put("mate1", mate1);
	              map.put("mate2", mate2);
	              map.put("child", child);

	              count++;
	            }
			  } catch (Exception e) {
	        	 System.out.println(e);
	        }	

			// This line sits after the try, unlike in createFoodArray, so the loaded message
			// prints even when the query failed and the map is empty.
			Internals.println("Mate Arrays loaded: " + animal, 14);     	   
	    }	

	/**
	 * Matches the npc's definition name case-insensitively against each species name and returns
	 * that species' static list. The list itself is returned, not a copy, so a caller that adds to
	 * or removes from it changes the food for every npc of that species. A name that matches
	 * nothing, and any call made before loadFoodArrays, returns null, so callers must check for
	 * null. For example, a "Cow" npc gets cowFood, and a horse whose variant is 14 gets
	 * unicornFood.
	 */
	public ArrayList returnFoodArray (Npc npc) {
		
		Npcs.NpcDefinition def = npc.getDefinition();
		String npcName = def.name;
		// The variant matters only for horses, where it separates the unicorn from every other
		// horse variant.
		int variant = npc.getVariant();
		ArrayList<String> food = null;
		
		// The ifs are independent rather than else-if, so every check runs. Since all names
		// differ, at most one assignment fires.
		if (npcName.equalsIgnoreCase("pig")) { food = pigFood; }		
		if (npcName.equalsIgnoreCase("piglet")) { food = pigletFood; }	
		
		if (npcName.equalsIgnoreCase("cow")) { food = cowFood; }	
		if (npcName.equalsIgnoreCase("bull")) { food = bullFood; }	
		if (npcName.equalsIgnoreCase("calf")) { food = calfFood; }	
		
		if (npcName.equalsIgnoreCase("sheep")) { food = sheepFood; }	
		if (npcName.equalsIgnoreCase("ram")) { food = ramFood; }	
		if (npcName.equalsIgnoreCase("lamb")) { food = lambFood; }	
		
		if (npcName.equalsIgnoreCase("sheepshorn")) { food = sheepshornFood; }	
		if (npcName.equalsIgnoreCase("ramshorn")) { food = ramshornFood; }	
		
		if (npcName.equalsIgnoreCase("goat")) { food = goatFood; }	
		if (npcName.equalsIgnoreCase("billygoat")) { food = billygoatFood; }	
		if (npcName.equalsIgnoreCase("goatling")) { food = goatlingFood; }	
		
		if (npcName.equalsIgnoreCase("chicken")) { food = chickenFood; }	
		if (npcName.equalsIgnoreCase("chick")) { food = chickFood; }	
		
		if (npcName.equalsIgnoreCase("hare")) { food = hareFood; }	
		
		if (npcName.equalsIgnoreCase("snake")) { food = snakeFood; }	
		if (npcName.equalsIgnoreCase("spider")) { food = spiderFood; }	
		
		if (npcName.equalsIgnoreCase("deer")) { food = deerFood; }	
		if (npcName.equalsIgnoreCase("deerstag")) { food = deerstagFood; }	
		if (npcName.equalsIgnoreCase("deercalf")) { food = deercalfFood; }	
		if (npcName.equalsIgnoreCase("deerred")) { food = deerredFood; }	
		
		if (npcName.equalsIgnoreCase("fox")) { food = foxFood; }	
		if (npcName.equalsIgnoreCase("arcticfox")) { food = arcticfoxFood; }	
		
		if (npcName.equalsIgnoreCase("moose")) { food = mooseFood; }	
		if (npcName.equalsIgnoreCase("moosebull")) { food = moosebullFood; }	
		if (npcName.equalsIgnoreCase("moosecalf")) { food = moosecalfFood; }	
		
		if (npcName.equalsIgnoreCase("wildsow")) { food = wildsowFood; }	
		if (npcName.equalsIgnoreCase("wildboar")) { food = wildboarFood; }	
		if (npcName.equalsIgnoreCase("wildpiglet")) { food = wildpigletFood; }	


		if (npcName.equalsIgnoreCase("bear")) { food = bearFood; }	
		if (npcName.equalsIgnoreCase("bearmale")) { food = bearmaleFood; }	
		if (npcName.equalsIgnoreCase("bearcub")) { food = bearcubFood; }	
		if (npcName.equalsIgnoreCase("polarbear")) { food = polarbearFood; }	
		
		if (npcName.equalsIgnoreCase("penguin")) { food = penguinFood; }	
		
		if (npcName.equalsIgnoreCase("zebra")) { food = zebraFood; }	
		if (npcName.equalsIgnoreCase("elephant")) { food = elephantFood; }
		if (npcName.equalsIgnoreCase("rhinoceros")) { food = rhinocerosFood; }	
		
		if (npcName.equalsIgnoreCase("lion")) { food = lionFood; }	
		if (npcName.equalsIgnoreCase("lioness")) { food = lionessFood; }			
		
		// Horse variant 14 is the unicorn
		if (npcName.equalsIgnoreCase("horse")) { if (variant == 14) { food = unicornFood; } if (variant != 14) { food = horseFood; } }
		
		// food is still null here when no name matched.
		return food;
	}	
	
	public void returnMateArray (String name) {
	}
}
