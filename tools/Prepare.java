/*
 * Build step run by Maven (antrun, generate-sources) as `java -cp <tools> tools/Prepare.java <basedir>`.
 * Maven puts no AAR on a class path and has no aapt step, so this does what the Android Gradle plugin did:
 *  1. jetifies the AARs still compiled against android.support (SmartRefreshLayout, ARouter);
 *  2. unpacks every AAR's classes into target/classes (test-only AARs into target/test-classes);
 *  3. runs Debian's aapt over src/main/res and the AARs' res, writing target/resources.ap_ for Robolectric;
 *  4. writes and compiles the R classes: the app's, the same ids for the project's other five packages,
 *     and each library's own symbols;
 *  5. relocates the kotlin-android-extensions compiler plugin for the unshaded compiler;
 *  6. stages src/main/java into target/src-in and src/test/kotlin into target/test-in, leaving out what
 *     tools/not-built.txt lists.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs once per build as a single static main. The static fields base and target are set by main
 * before anything else, and every helper resolves its paths against them, so no helper may be
 * called before main has set them. Jetify, unpack, the library res copies, the R compile and the
 * plugin relocation leave an output or marker behind and skip their work when it is already there.
 * aapt and staging run every time.
 */
public class Prepare {
    /**
     * Each of these packages gets a copy of the app's R.java with only the package line changed,
     * so R.id.x has the same int in all of them. A library that declares one of these packages
     * gets no R of its own.
     */
    static final String[] PROJECT_PACKAGES = {
        "com.elmeren.engine", "com.fenvinix.base", "com.fenvinix.store", "com.garderix.suit", "com.tordatro.table"
    };
    static final String APP_PACKAGE = "com.elmeren.jqz";
    /**
     * Passed to aapt with -I, so references to android: resources and attrs resolve against the
     * platform's framework resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Only AAR file names that begin with refresh- or arouter-api- and end in .aar are jetified;
     * every other AAR is unpacked as it is.
     */
    static final Pattern JETIFY = Pattern.compile("^(refresh-.*|arouter-api-.*)\\.aar$");

    /**
     * The absolute project directory from args[0] and its target folder; both stay null until main
     * sets them.
     */
    static Path base, target;

    /**
     * The order matters: AARs are jetified before they are unpacked so the rewritten classes are
     * the ones copied, resources needs the unpacked folders of the main AARs, and staging runs
     * last. A test AAR whose file name also appears among the main ones is dropped, so its classes
     * go only to target/classes. Test-only AARs never have their resources or R symbols built.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        List<Path> mainAars = list(target.resolve("aars/main"));
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<Path> testAars = list(target.resolve("aars/test")).stream()
            .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());
        List<Path> mainDirs = new ArrayList<>();
        for (Path aar : mainAars) mainDirs.add(unpack(jetify(aar), target.resolve("classes")));
        for (Path aar : testAars) unpack(aar, target.resolve("test-classes"));
        resources(mainDirs);
        relocatePlugin();
        deleteTree(target.resolve("kotlin-classes"));
        deleteTree(target.resolve("kotlin-test-classes"));
        stage();
    }

    /**
     * A missing folder gives an empty list. The sort is by path, so AARs are unpacked in name
     * order; when two jars hold the same entry, the one unpacked later overwrites the earlier
     * copy.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * The jetified copy is written to target/aars/jetified under the same file name. Once it
     * exists it is reused as is, even if the AAR it came from has changed.
     */
    static Path jetify(Path aar) throws Exception {
        if (!JETIFY.matcher(aar.getFileName().toString()).matches()) return aar;
        Path out = target.resolve("aars/jetified").resolve(aar.getFileName());
        if (Files.exists(out)) return out;
        Files.createDirectories(out.getParent());
        // com.android.tools.build.jetifier.processor.Processor, called reflectively so that this file compiles alone
        Class<?> configParser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
        Object config = configParser.getMethod("loadDefaultConfig").invoke(configParser.getField("INSTANCE").get(null));
        Class<?> processorClass = Class.forName("com.android.tools.build.jetifier.processor.Processor");
        Object companion = processorClass.getField("Companion").get(null);
        // The first public method named createProcessor3 is taken, whatever its parameters; if
        // there is none, get() throws NoSuchElementException and the build step fails.
        java.lang.reflect.Method create = Arrays.stream(companion.getClass().getMethods())
            .filter(m -> m.getName().equals("createProcessor3")).findFirst().get();
        Object processor = create.invoke(companion, config, false, false, true, false, false, null);
        Class<?> mappingClass = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
        // One mapping pairs the input AAR with the output file, and transform2 gets it as a
        // one-element set.
        Object mapping = mappingClass.getConstructor(File.class, File.class).newInstance(aar.toFile(), out.toFile());
        processorClass.getMethod("transform2", Set.class, boolean.class, boolean.class)
            .invoke(processor, Collections.singleton(mapping), true, false);
        return out;
    }

    /** Unzips the AAR into target/aar/NAME and its classes.jar and libs/*.jar into classesDir. */
    static Path unpack(Path aar, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        Path marker = dir.resolve(".unpacked-" + classesDir.getFileName());
        if (Files.exists(marker)) return dir;
        unzip(aar, dir);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        jars.addAll(listJars(dir.resolve("libs")));
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    String n = e.getName();
                    // Folders are made from the file paths instead of from directory entries.
                    // module-info.class and the META-INF signature files (.SF, .RSA, .DSA) are
                    // never copied into the classes folder.
                    if (e.isDirectory() || n.endsWith("module-info.class") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                    Path outFile = classesDir.resolve(n);
                    Files.createDirectories(outFile.getParent());
                    Files.copy(in, outFile, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Files.createFile(marker);
        return dir;
    }

    /**
     * Unlike list, there is no sort here, so the libs jars come in whatever order the file system
     * lists them.
     */
    static List<Path> listJars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList());
        }
    }

    /**
     * Entries are written under dir by their own path. One whose normalized path no longer starts
     * with dir, such as ../x, is skipped, and folder entries only create folders.
     */
    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- resources and R

    static void resources(List<Path> aarDirs) throws Exception {
        Path libRes = target.resolve("aar-res");
        Map<String, Path> libraries = new LinkedHashMap<>(); // package -> R.txt
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
            "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
            "-I", FRAMEWORK, "-F", target.resolve("resources.ap_").toString(),
            "-J", target.resolve("r-src").toString(), "--output-text-symbols", target.resolve("r-txt").toString(),
            "-S", base.resolve("src/main/res").toString()));
        for (Path dir : aarDirs) {
            Path manifest = dir.resolve("AndroidManifest.xml");
            // Only an AAR with both a manifest and an R.txt counts as a library for R generation.
            // The first package="..." in its manifest text is its package, and a later AAR with
            // the same package replaces the earlier one's R.txt.
            if (Files.exists(manifest) && Files.exists(dir.resolve("R.txt"))) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
                if (m.find()) libraries.put(m.group(1), dir.resolve("R.txt"));
            }
            Path res = dir.resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path copy = libRes.resolve(dir.getFileName());
            // The patched copy is made once per AAR folder and marked with a .fixed file. After a
            // change to copyFixedRes, target/aar-res must be cleared, or the old copies are used.
            if (!Files.exists(libRes.resolve(dir.getFileName() + ".fixed"))) {
                copyFixedRes(res, copy);
                Files.createFile(libRes.resolve(dir.getFileName() + ".fixed"));
            }
            cmd.add("-S");
            cmd.add(copy.toString());
        }
        // Assets are packed into resources.ap_ only when src/main/assets exists.
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // r-src is emptied before aapt writes into it, so no R.java from an earlier run remains;
        // r-txt is only created.
        deleteTree(target.resolve("r-src"));
        Files.createDirectories(target.resolve("r-src"));
        Files.createDirectories(target.resolve("r-txt"));
        run(cmd);

        // The digest covers the app's generated R.java text and the list of library packages,
        // written as in "[a.b, c.d]". With an equal stamp and an existing app R.class, writing and
        // compiling the R classes is skipped.
        String appR = read(target.resolve("r-src/" + APP_PACKAGE.replace('.', '/') + "/R.java"));
        String digest = digest(appR + libraries.keySet());
        Path stamp = target.resolve("r-classes.stamp");
        if (Files.exists(stamp) && read(stamp).equals(digest)
                && Files.exists(target.resolve("classes/" + APP_PACKAGE.replace('.', '/') + "/R.class"))) return;

        List<Path> sources = new ArrayList<>();
        sources.add(target.resolve("r-src/" + APP_PACKAGE.replace('.', '/') + "/R.java"));
        for (String pkg : PROJECT_PACKAGES) {
            Path f = target.resolve("r-src/" + pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            // Only the package line is swapped, so every id keeps the app's value; R.id.container
            // is the same int in com.elmeren.jqz and in com.tordatro.table.
            Files.write(f, appR.replace("package " + APP_PACKAGE + ";", "package " + pkg + ";").getBytes(StandardCharsets.UTF_8));
            sources.add(f);
        }
        // The app's R.txt from aapt holds the final value of every resource in the merged build,
        // the libraries' included; libraryR prefers these values over a library's own.
        Map<String, String> merged = symbols(target.resolve("r-txt/R.txt"));
        for (Map.Entry<String, Path> lib : libraries.entrySet()) {
            // Packages that already got a copy of the app's R are skipped, so that copy is not
            // overwritten.
            if (lib.getKey().equals(APP_PACKAGE) || Arrays.asList(PROJECT_PACKAGES).contains(lib.getKey())) continue;
            Path f = target.resolve("r-src/" + lib.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.write(f, libraryR(lib.getKey(), lib.getValue(), merged).getBytes(StandardCharsets.UTF_8));
            sources.add(f);
        }
        javac(sources, target.resolve("classes"));
        // The stamp is written only after javac has succeeded, since javac throws on failure; a
        // failed compile leaves no matching stamp, so the next run compiles again.
        Files.write(stamp, digest.getBytes(StandardCharsets.UTF_8));
    }

    /** Copies library res for aapt v1: id tags as items, no format on android: attrs in styleables, forward @id refs. */
    static void copyFixedRes(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path out = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) { Files.createDirectories(out); continue; }
                String folder = p.getParent().getFileName().toString();
                if (!p.toString().endsWith(".xml")) { Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING); continue; }
                String text = read(p);
                if (folder.startsWith("values")) {
                    text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    text = text.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                    text = text.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                } else if (folder.startsWith("layout") || folder.startsWith("xml") || folder.startsWith("menu")) {
                    text = text.replace("\"@id/", "\"@+id/");
                }
                Files.write(out, text.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** R.txt lines: "int type name value" or "int[] styleable name { a, b }" -> "type name" -> "int value" line. */
    static Map<String, String> symbols(Path rtxt) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) map.put(parts[1] + " " + parts[2], parts[0] + " " + parts[3]);
        }
        return map;
    }

    /**
     * Each line of the library's R.txt becomes a field. Its kind and value come from the app's
     * merged symbols when the type and name are there, and from the library's own line otherwise;
     * for example, the library line "int color accent 3" with merged value "int 9" becomes public
     * static int accent = 9; inside class color. An int[] value gets new int[] put before its
     * brace list so that it is a valid initializer. The fields are not final, and the TreeMap
     * writes the nested classes in name order.
     */
    static String libraryR(String pkg, Path rtxt, Map<String, String> merged) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) continue;
            String value = merged.get(parts[1] + " " + parts[2]);
            if (value == null) value = parts[0] + " " + parts[3];
            String kind = value.substring(0, value.indexOf(' '));
            String v = value.substring(value.indexOf(' ') + 1);
            if (kind.equals("int[]")) v = "new int[]" + v;
            types.computeIfAbsent(parts[1], k -> new StringBuilder())
                .append("    public static ").append(kind).append(' ').append(parts[2]).append(" = ").append(v).append(";\n");
        }
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            out.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        return out.append("}\n").toString();
    }

    /**
     * Uses the running JDK's compiler, which is null on a runtime that has none. --release 8
     * compiles against the Java 8 API, and a nonzero exit stops the build.
     */
    static void javac(List<Path> sources, Path outDir) throws Exception {
        javax.tools.JavaCompiler compiler = javax.tools.ToolProvider.getSystemJavaCompiler();
        List<String> args = new ArrayList<>(Arrays.asList("--release", "8", "-nowarn", "-encoding", "UTF-8", "-d", outDir.toString()));
        for (Path p : sources) args.add(p.toString());
        if (compiler.run(null, null, null, args.toArray(new String[0])) != 0) throw new IllegalStateException("javac failed on R classes");
    }

    // ---------------------------------------------------------------- compiler plugin

    /** kotlin-android-extensions is built for kotlin-compiler-embeddable; kotlin-maven-plugin runs the unshaded compiler. */
    static void relocatePlugin() throws Exception {
        Path out = target.resolve("tools/kotlin-android-extensions.jar");
        if (Files.exists(out)) return;
        String jar = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
            .filter(p -> p.matches(".*kotlin-android-extensions-[0-9.]+\\.jar")).findFirst().get();
        Files.createDirectories(out.getParent());
        Class<?> readerClass = Class.forName("org.objectweb.asm.ClassReader");
        Class<?> writerClass = Class.forName("org.objectweb.asm.ClassWriter");
        Class<?> visitorClass = Class.forName("org.objectweb.asm.ClassVisitor");
        Class<?> remapperClass = Class.forName("org.objectweb.asm.commons.Remapper");
        Class<?> classRemapper = Class.forName("org.objectweb.asm.commons.ClassRemapper");
        Object remapper = prefixRemapper(remapperClass);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(Paths.get(jar)));
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                byte[] bytes = in.readAllBytes();
                String name = e.getName();
                if (name.endsWith(".class")) {
                    Object reader = readerClass.getConstructor(byte[].class).newInstance((Object) bytes);
                    // Flag 0 makes ClassWriter compute no frames or stack sizes; the reader's
                    // values pass through, since only names change.
                    Object writer = writerClass.getConstructor(int.class).newInstance(0);
                    Object visitor = classRemapper.getConstructor(visitorClass, remapperClass).newInstance(writer, remapper);
                    readerClass.getMethod("accept", visitorClass, int.class).invoke(reader, visitor, 0);
                    bytes = (byte[]) writerClass.getMethod("toByteArray").invoke(writer);
                    // The entry path is renamed to match the new internal name, so
                    // org/jetbrains/kotlin/com/intellij/psi/PsiElement.class is stored as
                    // com/intellij/psi/PsiElement.class. Other entries keep their names and bytes.
                    name = name.replace("org/jetbrains/kotlin/com/intellij/", "com/intellij/");
                }
                zout.putNextEntry(new ZipEntry(name));
                zout.write(bytes);
            }
        }
    }

    /** A Remapper subclass made with a dynamic proxy is not possible (abstract class), so use SimpleRemapper's map(String) hook. */
    static Object prefixRemapper(Class<?> remapperClass) throws Exception {
        Class<?> simple = Class.forName("org.objectweb.asm.commons.SimpleRemapper");
        Map<String, String> map = new HashMap<String, String>() {
            @Override public String get(Object key) {
                String k = (String) key;
                if (k == null) return null;
                int dot = k.indexOf('.');
                String owner = dot < 0 ? k : null;
                if (owner != null && owner.startsWith("org/jetbrains/kotlin/com/intellij/"))
                    return owner.replace("org/jetbrains/kotlin/com/intellij/", "com/intellij/");
                return null;
            }
        };
        return simple.getConstructor(Map.class).newInstance(map);
    }

    // ---------------------------------------------------------------- sources

    static void stage() throws IOException {
        List<String> excluded = new ArrayList<>();
        // -Dall=true (mvn -Dall) stages everything but the "!" lines: a probe of the whole tree's errors
        boolean all = Boolean.getBoolean("all");
        for (String line : Files.readAllLines(base.resolve("tools/not-built.txt"))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || (all && !line.startsWith("!"))) continue;
            excluded.add(line.startsWith("!") ? line.substring(1).trim() : line);
        }
        stage(base.resolve("src/main/java"), target.resolve("src-in"), excluded);
        // tests of what is left out are left out with it
        stage(base.resolve("src/test/kotlin"), target.resolve("test-in"), excluded);
    }

    /**
     * out is deleted and made again first, so it ends up empty when src does not exist. An entry
     * leaves out the file with exactly that relative path, or anything under it as a folder:
     * "com/a" excludes com/a/B.java but not com/ab/C.java. Paths use / on every platform, and the
     * copy needs no replace option because out was just emptied.
     */
    static void stage(Path src, Path out, List<String> excluded) throws IOException {
        deleteTree(out);
        Files.createDirectories(out);
        if (!Files.isDirectory(src)) return;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (excluded.stream().anyMatch(x -> rel.equals(x) || rel.startsWith(x.endsWith("/") ? x : x + "/"))) continue;
                Path dest = out.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest);
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    static String read(Path p) throws IOException { return new String(Files.readAllBytes(p), StandardCharsets.UTF_8); }

    /**
     * Returns the lowercase hex of the SHA-256 of the string's UTF-8 bytes, always 64 characters.
     */
    static String digest(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder b = new StringBuilder();
        for (byte x : d) b.append(String.format("%02x", x));
        return b.toString();
    }

    /**
     * Reverse path order puts every child before its parent (/t/a/b before /t/a), so each folder
     * is empty by the time it is deleted; a missing path does nothing.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    /**
     * The command's output goes to this process's console. A nonzero exit throws with the first
     * two words of the command, as in "failed: aapt package".
     */
    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
    }
}
