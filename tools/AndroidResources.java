/*
 * Unpacks every dependency archive into the class output and a folder of its own, collecting
 * resource folders, assets and package names along the way. It then runs aapt once over all of
 * them and finally writes the Robolectric properties file. The order matters because aapt needs
 * every res folder, the merged assets directory and the full package list before it can generate R
 * sources. Main-scope archives are handled before test-scope ones, and archive assets are copied
 * over the app's own, so a later file with the same path replaces an earlier one.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step of the project (run by the pom as {@code java tools/AndroidResources.java}).
 * Maven puts no AAR on a class path, so this unpacks each AAR that the dependency plugin copied:
 * its classes.jar and libs/*.jar go into target/classes (target/test-classes for test-scope AARs),
 * its res/ and assets/ are kept for aapt. Then Debian's aapt compiles the app's and the AARs' resources
 * into R.java sources and a resource package, and a test_config.properties tells Robolectric where they are.
 *
 * Arguments: the build directory, framework-res.apk, and the project's own library packages that read an R
 * (colon separated).
 */
public class AndroidResources {
    /**
     * Captures the double-quoted value of the first package attribute in a manifest; whitespace
     * around the equals sign is allowed, single quotes are not.
     */
    private static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]).toAbsolutePath();
        Path frameworkRes = Paths.get(args[1]);
        Path base = target.getParent();
        Path unpacked = target.resolve("aar");
        Path assets = target.resolve("merged-assets");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        List<Path> resDirs = new ArrayList<>();
        // A sorted set, so a package named on the command line and again by an archive appears
        // once; e.g. arguments a.b:c.d plus an archive declaring c.d still yield a.b:c.d.
        TreeSet<String> packages = new TreeSet<>(List.of(args[2].split(":")));

        // Clearing first keeps assets from archives dropped since the last build out of the
        // package.
        deleteTree(assets);
        copyTree(base.resolve("src/main/assets"), assets);
        for (String scope : new String[]{"main", "test"}) {
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            Path aars = target.resolve("aars").resolve(scope);
            if (!Files.isDirectory(aars)) continue;
            try (Stream<Path> files = Files.list(aars)) {
                // Sorting fixes the unpack order, so when two archives hold the same class or
                // asset path, the alphabetically later archive wins on every run.
                for (Path aar : (Iterable<Path>) files.sorted()::iterator) {
                    // the test scope holds the main AARs too
                    if (scope.equals("test") && Files.exists(target.resolve("aars/main").resolve(aar.getFileName()))) continue;
                    // Every occurrence of .aar is removed from the name, e.g. foo-1.0.aar unpacks
                    // to target/aar/foo-1.0.
                    Path out = unpacked.resolve(aar.getFileName().toString().replace(".aar", ""));
                    unpackAar(aar, classes, out);
                    copyTree(out.resolve("assets"), assets);
                    // Only archives with a res folder add an -S folder and a package name; their
                    // manifest is then read unconditionally, so a res folder without a manifest
                    // stops the build with an exception.
                    if (Files.isDirectory(out.resolve("res"))) {
                        resDirs.add(out.resolve("res"));
                        String manifestText = Files.readString(out.resolve("AndroidManifest.xml"));
                        Matcher matcher = PACKAGE.matcher(manifestText);
                        if (matcher.find()) packages.add(matcher.group(1));
                    }
                }
            }
        }

        Path rSources = target.resolve("generated-sources/r");
        Path resourceApk = target.resolve("resources.ap_");
        Files.createDirectories(rSources);
        // -m writes R.java under the -J folder, --auto-add-overlay lets the -S folders add
        // resources the app lacks, and -I links against the framework package.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes.toString()));
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            aapt.add("-S");
            aapt.add(base.resolve("src/main/res").toString());
        }
        for (Path res : resDirs) {
            aapt.add("-S");
            aapt.add(res.toString());
        }
        // --extra-packages makes aapt write one more R class for each listed package, carrying the
        // same ids.
        aapt.addAll(List.of("-A", assets.toString(), "--extra-packages", String.join(":", packages),
                "-J", rSources.toString(), "-F", resourceApk.toString()));
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        // inheritIO already sent aapt's output to the console, so only the exit status is checked;
        // a failure stops the build before the properties file is written.
        if (process.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + resourceApk + "\n"
                + "android_custom_package=pl.miberen.logger\n", StandardCharsets.UTF_8);
    }

    /**
     * Deletes the archive's previous folder, then reads the entries once: jars are expanded
     * straight into classes, resource files are kept under out, and anything else is ignored.
     */
    private static void unpackAar(Path aar, Path classes, Path out) throws IOException {
        deleteTree(out);
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                String name = entry.getName();
                if (entry.isDirectory()) continue;
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    // The nested jar is read from the outer stream's current entry, with no
                    // temporary file on disk.
                    unpackJar(zip, classes);
                } else if (name.startsWith("res/") || name.startsWith("assets/") || name.equals("AndroidManifest.xml")
                        || name.equals("R.txt")) {
                    write(zip, out.resolve(name));
                }
            }
        }
    }

    /**
     * The inner stream is left open because closing it would also close the outer archive stream
     * that unpackAar is still reading.
     */
    private static void unpackJar(InputStream jar, Path classes) throws IOException {
        ZipInputStream zip = new ZipInputStream(jar);
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            String name = entry.getName();
            if (entry.isDirectory() || name.endsWith("module-info.class")) continue;
            // Kotlin module files are kept; other META-INF entries are dropped, so signature files
            // and per-jar manifests never reach classes.
            if (name.startsWith("META-INF/") && !name.endsWith(".kotlin_module")) continue;
            write(zip, classes.resolve(name));
        }
    }

    /**
     * Replaces any file at the same path left by an earlier jar or an earlier run.
     */
    private static void write(InputStream in, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
    }

    private static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Keeps the path below from, e.g. from/fonts/a.ttf lands at to/fonts/a.ttf.
                Path copy = to.resolve(from.relativize(file).toString());
                Files.createDirectories(copy.getParent());
                Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Walking in reverse sorted order puts every child before its parent, so each directory is
     * already empty when it is deleted.
     */
    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path file : (Iterable<Path>) files.sorted((a, b) -> b.compareTo(a))::iterator) Files.delete(file);
        }
    }
}
