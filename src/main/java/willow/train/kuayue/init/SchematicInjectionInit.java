/*
 * Reads every stream that ResourceUtil returns for "schematic" fully into schematicMap, keyed by
 * name, and closes each stream after reading. A repeated name overwrites the earlier bytes, and an
 * IOException stops the loop and propagates.
 */
package willow.train.kuayue.init;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import willow.train.kuayue.util.ResourceUtil;

public class SchematicInjectionInit {
    public static final HashMap<String,byte[]> schematicMap = new HashMap<>();

    public static void onSchematicInit() throws IOException {
        Map<String, InputStream> map = ResourceUtil.getFileStream("schematic",false);
        for(String name:map.keySet()){
            schematicMap.put(name,map.get(name).readAllBytes());
            map.get(name).close();
        }
    }
}
