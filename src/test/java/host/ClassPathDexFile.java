package host;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

/**
 * The host's stand-in for the APK's dex (robolectric.properties: shadows). On a device DexFile lists
 * the classes the app was built with, and ARouter finds its route roots that way when it starts
 * (ClassUtils.getFileNameByPackageName); under Robolectric there is no dex, so the list is read from
 * the class-path folder that holds the app's classes (target/classes).
 */
@Implements(DexFile.class)
public class ClassPathDexFile extends ShadowDexFile {
    private static String[] classNames;

    @Implementation
    protected static synchronized String[] getClassNameList(Object cookie) throws IOException, URISyntaxException {
        if (classNames == null) {
            URL app = DexFile.class.getClassLoader().getResource("com/renvovio/sport/GallopSportApplication.class");
            Path root = new File(app.toURI()).toPath().getParent().getParent().getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                classNames = files.map(root::relativize).map(Path::toString)
                        .filter(name -> name.endsWith(".class"))
                        .map(name -> name.substring(0, name.length() - ".class".length()).replace(File.separatorChar, '.'))
                        .toArray(String[]::new);
            }
        }
        return classNames;
    }
}
