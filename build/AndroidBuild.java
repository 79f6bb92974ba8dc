/*
 * Build step for the Maven build (run by maven-antrun-plugin): what Android's Gradle plugin would do.
 * - merges each AAR's classes.jar and libs/*.jar into target/classes (test AARs into target/test-classes);
 * - copies each AAR's res/ with the rewrites Debian's aapt (v1) needs, runs aapt over the app's res and
 *   them, and writes R.java for the app and for each AAR package that has an R.txt, with the app's ids;
 * - writes com/android/tools/test_config.properties so that Robolectric finds the manifest and resources.
 * Args: <project dir> <target dir> <framework-res.apk>
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Turns the AAR archives found under the target directory into what an Android Gradle build would
 * leave behind: merged classes, rewritten library resources, aapt's resource package and R
 * classes, and a Robolectric config. main runs the steps in a fixed order: merge classes, extract
 * each main AAR's resources, run aapt over the app's and the libraries' res directories, rebuild
 * the library R classes from aapt's symbols, then write the test config. Every later step reads
 * the static project and target paths that main sets first.
 */
public class AndroidBuild {
    static Path project, target;

    public static void main(String[] args) throws Exception {
        project = Paths.get(args[0]);
        target = Paths.get(args[1]);
        String frameworkRes = args[2];
        // Only main AARs supply resources and R classes; test AARs are only merged into
        // test-classes.
        List<Path> aars = list(target.resolve("aars/main"));
        mergeClasses(aars, target.resolve("classes"), "main");
        mergeClasses(list(target.resolve("aars/test")), target.resolve("test-classes"), "test");

        Path resRoot = target.resolve("aar-res");
        List<String> resDirs = new ArrayList<>();
        Map<String, List<Path>> rTxtByPackage = new TreeMap<>();
        for (Path aar : aars) {
            // The extraction directory is the file name without ".aar", e.g. core-1.9.0.aar goes
            // to aar-res/core-1.9.0.
            Path out = resRoot.resolve(aar.getFileName().toString().replace(".aar", ""));
            // The .done marker is written last by extractResources, so a finished extraction is
            // reused and a half-done one is redone from an emptied directory.
            if (!Files.exists(out.resolve(".done"))) extractResources(aar, out);
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res").toString());
            Path rTxt = out.resolve("R.txt");
            // Empty R.txt files are skipped; AARs sharing a manifest package are grouped so that
            // one R class gets all their symbols.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                rTxtByPackage.computeIfAbsent(manifestPackage(out.resolve("AndroidManifest.xml")), k -> new ArrayList<>()).add(rTxt);
            }
        }

        Path gen = target.resolve("generated-sources/aapt");
        // Emptying the directory first keeps no R.java from a library dropped since the last run.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = target.resolve("aapt");
        Files.createDirectories(symbols);
        // With -S given several times, aapt lets the first match win, so the app's res outranks
        // library resources of the same name; --auto-add-overlay lets the library dirs add new
        // resources.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--min-sdk-version", "26", "--target-sdk-version", "34",
                "-J", gen.toString(), "-I", frameworkRes, "-F", target.resolve("resources.ap_").toString(),
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", project.resolve("src/main/res").toString()));
        for (String dir : resDirs) { cmd.add("-S"); cmd.add(dir); }
        cmd.add("--output-text-symbols");
        cmd.add(symbols.toString());
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero aapt exit stops the build before any R class or test config is written.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        writeLibraryRClasses(symbols.resolve("R.txt"), rTxtByPackage, gen);
        writeTestConfig();
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting fixes the AAR order, which decides both which class file wins on overwrite
            // and the order of the -S dirs.
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    // ---- classes ----
    static void mergeClasses(List<Path> aars, Path classes, String name) throws IOException {
        Path stamp = target.resolve("aars/" + name + ".merged");
        String key = aars.stream().map(p -> p.getFileName().toString()).collect(Collectors.joining("\n"));
        // The merge is skipped only if the stamp lists the same AAR names and classes/androidx
        // still exists, which catches a cleaned output directory.
        if (Files.exists(stamp) && Files.readString(stamp).equals(key) && Files.isDirectory(classes.resolve("androidx"))) return;
        Files.createDirectories(classes);
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // Nested jars are read as streams straight from the outer entry, without
                    // extracting them to disk.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                            unzipClasses(jar, classes);
                        }
                    }
                }
            }
        }
        Files.writeString(stamp, key);
    }

    static void unzipClasses(ZipInputStream jar, Path classes) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // && binds tighter than ||, so META-INF entries are dropped except service files and
            // .kotlin_module files, e.g. META-INF/MANIFEST.MF is skipped and META-INF/services/x
            // is kept.
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            // ZipInputStream ends at the entry boundary, so this copies only the current entry; a
            // later AAR overwrites same-named classes.
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- resources ----
    static final Pattern VERSION = Pattern.compile("-v(\\d+)$");

    static void extractResources(Path aar, Path out) throws IOException {
        deleteTree(out);
        Files.createDirectories(out);
        Map<String, String> macros = new HashMap<>();
        Map<String, byte[]> files = new TreeMap<>();
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    // No REPLACE option is needed because the directory was emptied at the start.
                    Files.copy(zip.getInputStream(e), out.resolve(n));
                } else if (n.startsWith("res/")) {
                    String[] parts = n.split("/");
                    if (parts.length != 3) continue;
                    Matcher v = VERSION.matcher(parts[1]);
                    // Directories qualified above API 29 are dropped, e.g. values-v31; values-v29
                    // and unqualified directories stay.
                    if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
                    files.put(n, zip.getInputStream(e).readAllBytes());
                }
            }
        }
        // All macros are gathered from every XML file before any rewrite, because a file may use a
        // macro defined in a file that sorts after it; a repeated name keeps the last definition.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            if (!f.getKey().endsWith(".xml")) continue;
            Matcher m = macro.matcher(new String(f.getValue(), "UTF-8"));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            Path dest = out.resolve(f.getKey());
            Files.createDirectories(dest.getParent());
            if (!f.getKey().endsWith(".xml")) {
                Files.write(dest, f.getValue());
                continue;
            }
            String xml = new String(f.getValue(), "UTF-8");
            xml = rewrite(xml, f.getKey(), macros);
            Files.writeString(dest, xml);
        }
        Files.writeString(out.resolve(".done"), "");
    }

    static String rewrite(String xml, String name, Map<String, String> macros) {
        // Definitions are removed first so that only references are left to substitute.
        xml = xml.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
        // Up to five passes resolve macros whose values are themselves macro references; unknown
        // names become @null, and references still left after five passes stay as written.
        for (int i = 0; i < 5 && xml.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
            m.appendTail(sb);
            xml = sb.toString();
        }
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // A percentage dimen becomes a fraction item, e.g. <dimen name="w">50%</dimen> becomes
        // <item type="dimen" name="w" format="fraction">50%</item>.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
        // The lStar attribute is removed in all three places it can appear: as an XML attribute,
        // as an attr declaration and as a style item.
        xml = xml.replaceAll("\\s*android:lStar=\"[^\"]*\"", "");
        xml = xml.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
        xml = xml.replaceAll("<item name=\"android:lStar\">[^<]*</item>", "");
        // In layouts, "@id/ references become "@+id/, so aapt creates an id that no values file
        // declares.
        if (name.contains("/layout")) xml = xml.replaceAll("\"@id/", "\"@+id/");
        if (xml.contains("<declare-styleable")) xml = dedupeStyleables(xml);
        return xml;
    }

    /** Inside each declare-styleable: an android: attr once, without a format (the framework declares it). */
    static String dedupeStyleables(String xml) {
        // (?s) lets a styleable span lines; the reluctant .*? matches each styleable separately.
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("(?s)<attr[^>]*?name=\"(android:[^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(m.group());
            StringBuilder inner = new StringBuilder();
            while (a.find()) a.appendReplacement(inner, seen.add(a.group(1)) ? "<attr name=\"" + a.group(1) + "\"/>" : "");
            a.appendTail(inner);
            m.appendReplacement(sb, Matcher.quoteReplacement(inner.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="…" anywhere in the manifest.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    // ---- R classes of the libraries, with the app's final ids ----
    static void writeLibraryRClasses(Path appSymbols, Map<String, List<Path>> rTxtByPackage, Path gen) throws IOException {
        // Keys are "type name", e.g. "styleable Foo_bar", and values are aapt's whole lines, so
        // library fields get the app's final ids.
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(appSymbols)) {
            // R.txt lines are "<int|int[]> <type> <name> <value>"; the limit of 4 keeps an int[]
            // value with spaces in one part.
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], line);
        }
        for (Map.Entry<String, List<Path>> e : rTxtByPackage.entrySet()) {
            // The app's own package is skipped because aapt already wrote its R.java.
            if (e.getKey().equals("com.telroto.route_led")) continue;
            Map<String, Map<String, String>> byType = new TreeMap<>();
            for (Path rTxt : e.getValue()) {
                for (String line : Files.readAllLines(rTxt)) {
                    String[] p = line.split(" ", 4);
                    if (p.length < 4) continue;
                    String app = values.get(p[1] + " " + p[2]);
                    if (app == null && p[1].equals("styleable") && p[2].contains("_android_")) {
                        // android: attrs framework 29 lacks were dropped (lStar): read the library's own attr of that name
                        String own = values.get("styleable " + p[2].replace("_android_", "_"));
                        // E.g. a library Foo_android_lStar with no app entry takes the app's
                        // Foo_lStar line, with the name put back as Foo_android_lStar.
                        if (own != null) app = own.replace(p[2].replace("_android_", "_"), p[2]);
                    }
                    // Symbols that aapt did not output, such as those from dropped v30+
                    // directories, are left out.
                    if (app == null) continue;
                    String[] a = app.split(" ", 4);
                    String decl = a[0].equals("int[]")
                            ? "public static final int[] " + a[2] + " = " + a[3].replace("{ ", "{").replace(" }", "}") + ";"
                            : "public static final int " + a[2] + " = " + a[3] + ";";
                    // The inner TreeMap keeps one field per name when several R.txt files of a
                    // package list it, and sorts the fields.
                    byType.computeIfAbsent(a[1], k -> new TreeMap<>()).put(a[2], decl);
                }
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String decl : t.getValue().values()) src.append("    ").append(decl).append('\n');
                src.append("  }\n");
            }
            src.append("}\n");
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
        }
    }

    static void writeTestConfig() throws IOException {
        // Placed under test-classes so that the file is on the test classpath.
        Path out = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(out.getParent());
        Path assets = project.resolve("src/main/assets");
        Files.writeString(out, String.join("\n",
                "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml"),
                "android_merged_resources=" + project.resolve("src/main/res"),
                "android_merged_assets=" + assets,
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_custom_package=com.telroto.route_led", ""));
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is empty when it
            // is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
