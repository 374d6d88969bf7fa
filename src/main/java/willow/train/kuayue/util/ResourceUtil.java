/*
 * Lists the files in a folder of the mod's assets and opens a stream on each, whether the mod runs
 * from a jar or from plain folders. The caller owns every stream in the map and must close it.
 */
package willow.train.kuayue.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class ResourceUtil {
    public static final String ROOT = "/assets/kuayue/";

    /**
     * Each file in the mod's resource folder of that name (and its sub folders when deep), by file
     * name, as an open stream; no folder gives an empty map.
     */
    public static Map<String, InputStream> getFileStream(String folder, boolean deep) throws IOException {
        Map<String, InputStream> result = new HashMap<>();
        URL url = ResourceUtil.class.getResource(ROOT + folder);
        if (url == null) {
            return result;
        }
        try {
            URI uri = url.toURI();
            Path path;
            if (uri.getScheme().equals("jar")) {
                FileSystem fs;
                try {
                    // A jar's file system may already be open from an earlier call, so it is
                    // reused; a new one is opened only when none exists.
                    fs = FileSystems.getFileSystem(uri);
                } catch (FileSystemNotFoundException e) {
                    fs = FileSystems.newFileSystem(uri, Map.of());
                }
                path = fs.getPath(ROOT + folder);
            } else {
                path = Path.of(uri);
            }
            List<Path> files;
            // Files.list takes only direct children and Files.walk takes every depth; both can
            // yield folders, which the filter drops.
            try (Stream<Path> walk = deep ? Files.walk(path) : Files.list(path)) {
                files = walk.filter(Files::isRegularFile).toList();
            }
            for (Path file : files) {
                // Entries are keyed by bare file name, so in a deep walk two files of one name in
                // different sub folders leave only the one put last.
                result.put(file.getFileName().toString(), Files.newInputStream(file));
            }
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        return result;
    }
}
