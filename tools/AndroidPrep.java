// Build helper run by the pom (exec-maven-plugin, JDK source launcher). It does what the Android
// Gradle plugin would: stages the source folders that the pom names, puts the AARs' classes on the
// class path, compiles and links resources with Debian's aapt2 and writes the R classes and the
// test_config.properties through which Robolectric finds the resource apk.
// Usage: java tools/AndroidPrep.java BASEDIR BUILDDIR ANDROID_ALL_JAR "FOLDERS" "EXCLUDES" "STUB_FOLDERS"
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Each Lib is one unpacked AAR: name is the file name without .aar, dir is its folder under
 * build/aar, and pkg is the manifest's package attribute, which stays null when there is no
 * manifest or no match.
 */
public class AndroidPrep {
  /**
   * Set once in main from the first two arguments, as absolute paths, and read by every other
   * method.
   */
  static Path base, build;

  /**
   * The order matters: AARs are unpacked before resources runs, because linking needs each
   * library's res folder and manifest. The list returned for the test AARs is dropped, so only
   * main AARs' resources are linked. A sixth argument is optional; without it, staged-stubs is
   * recreated empty.
   */
  public static void main(String[] a) throws Exception {
    base = Paths.get(a[0]).toAbsolutePath();
    build = Paths.get(a[1]).toAbsolutePath();
    stage(base.resolve("src/main/java"), split(a[3]), split(a[4]), build.resolve("staged-src"));
    stage(base.resolve("stubs"), split(a.length > 5 ? a[5] : ""), List.of(), build.resolve("staged-stubs"));
    List<Lib> libs = unpack(build.resolve("aars"), build.resolve("classes"), true);
    unpack(build.resolve("test-aars"), build.resolve("test-classes"), false);
    resources(libs, Paths.get(a[2]));
  }

  /**
   * Splits on runs of whitespace and commas and drops empty pieces, so "a, b  c" gives [a, b, c],
   * and an empty or blank string gives an empty list rather than [""].
   */
  static List<String> split(String s) {
    return Arrays.stream(s.trim().split("[\\s,]+")).filter(x -> !x.isEmpty()).collect(Collectors.toList());
  }

  /** Copies the named folders (or files) of a source root, less the excluded ones, to a staging folder. */
  static void stage(Path src, List<String> folders, List<String> excludes, Path out) throws IOException {
    // Clearing the folder first means files from folders since dropped from the list do not linger
    // in the staged tree.
    delete(out);
    Files.createDirectories(out);
    // Excludes are resolved against the source root and matched with Path.startsWith, which
    // compares whole name elements: excluding "com/a" skips "com/a/X.java" but not
    // "com/ab/Y.java".
    Set<Path> ex = excludes.stream().map(src::resolve).collect(Collectors.toSet());
    for (String f : folders) {
      Path from = src.resolve(f);
      if (!Files.exists(from)) throw new IOException("no such source folder: " + f);
      try (Stream<Path> s = Files.walk(from)) {
        for (Path p : (Iterable<Path>) s::iterator) {
          if (!Files.isRegularFile(p) || ex.stream().anyMatch(p::startsWith)) continue;
          // Paths stay relative to the source root, not to the named folder, so staging "com/x"
          // under root src writes out/com/x/..., keeping package folders intact.
          Path to = out.resolve(src.relativize(p));
          Files.createDirectories(to.getParent());
          Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static class Lib {
    String name, pkg;
    Path dir;
  }

  /** Unzips each AAR once and expands its classes.jar and libs/*.jar into the classes folder. */
  static List<Lib> unpack(Path aars, Path classes, boolean main) throws IOException {
    List<Lib> libs = new ArrayList<>();
    // A missing AAR folder is not an error; it yields no libraries.
    if (!Files.isDirectory(aars)) return libs;
    Set<String> mainAars = new HashSet<>();
    // For the test pass, file names already present among the main AARs are collected so those
    // AARs are not unpacked a second time into test-classes.
    if (!main && Files.isDirectory(build.resolve("aars")))
      try (Stream<Path> s = Files.list(build.resolve("aars"))) {
        s.forEach(p -> mainAars.add(p.getFileName().toString()));
      }
    List<Path> files;
    try (Stream<Path> s = Files.list(aars)) {
      // Sorting by path fixes the library order, which later sets the order of the -R inputs to
      // the link.
      files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    for (Path aar : files) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      if (mainAars.contains(aar.getFileName().toString())) continue;
      Lib lib = new Lib();
      lib.name = name;
      lib.dir = build.resolve("aar").resolve(name);
      // The marker is named after the classes folder (".jetified-classes" or
      // ".jetified-test-classes"), so a library already expanded is skipped on later runs, and the
      // main and test passes keep separate markers.
      Path done = lib.dir.resolve(".jetified-" + classes.getFileName());
      if (!Files.exists(done)) {
        unzip(aar, lib.dir, null);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(lib.dir.resolve("classes.jar"))) jars.add(lib.dir.resolve("classes.jar"));
        if (Files.isDirectory(lib.dir.resolve("libs")))
          try (Stream<Path> s = Files.list(lib.dir.resolve("libs"))) {
            s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
          }
        // Keeps everything outside META-INF plus service files and .kotlin_module files:
        // "META-INF/MANIFEST.MF" is dropped, while "META-INF/services/x" and
        // "META-INF/a.kotlin_module" are kept.
        for (Path j : jars) unzip(j, classes, n -> !n.startsWith("META-INF/") || n.startsWith("META-INF/services/") || n.endsWith(".kotlin_module"));
        if (Files.isDirectory(lib.dir.resolve("res")))
          try (Stream<Path> s = Files.walk(lib.dir.resolve("res"))) {
            for (Path x : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
              String text = Files.readString(x);
              // Resource XML uses dotted class names, so the '.' separator turns
              // "android.support.v7.widget.RecyclerView" into
              // "androidx.recyclerview.widget.RecyclerView".
              if (text.contains("android.support.")) Files.writeString(x, jetify(text, '.'));
            }
          }
        // The folder is created before the marker is written, in case the AAR had no entries and
        // unzip never made it.
        Files.createDirectories(lib.dir);
        Files.writeString(done, "");
      }
      Path manifest = lib.dir.resolve("AndroidManifest.xml");
      if (Files.exists(manifest)) {
        // Only the first package="..." found is taken.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (m.find()) lib.pkg = m.group(1);
      }
      libs.add(lib);
    }
    return libs;
  }

  /**
   * Old libraries built on Android's support library get its AndroidX names, as Android's build does
   * for them (jetifier): the names that those here use.
   */
  static final String[][] SUPPORT = {
    {"android/support/annotation/", "androidx/annotation/"},
    {"android/support/v4/content/res/", "androidx/core/content/res/"},
    {"android/support/v4/content/", "androidx/core/content/"},
    {"android/support/v4/graphics/drawable/", "androidx/core/graphics/drawable/"},
    {"android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    {"android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"},
    {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
    {"android/support/v7/widget/AppCompat", "androidx/appcompat/widget/AppCompat"},
  };

  /**
   * The table entries are prefixes, so one row covers every class beginning with it, for example
   * every AppCompat widget. Rows are applied in order to the whole text.
   */
  static String jetify(String text, char separator) {
    for (String[] m : SUPPORT) text = text.replace(m[0].replace('/', separator), m[1].replace('/', separator));
    return text;
  }

  /** Rewrites the support-library names in a class file's constant pool (the rest stays as it is). */
  static byte[] jetifyClass(byte[] b) throws IOException {
    // ISO-8859-1 maps each byte to one char, so this scans the raw bytes for the slash-form name
    // and returns class files without it unchanged.
    if (!new String(b, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) return b;
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream(b.length + 256);
    DataOutputStream out = new DataOutputStream(bytes);
    // The two ints are the magic number and the minor and major version, copied as they are.
    out.writeInt(in.readInt());
    out.writeInt(in.readInt());
    // Pool entries are numbered from 1 to count-1, hence the loop bounds.
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      // Tag 1 entries are length-prefixed modified-UTF-8 strings, the same encoding readUTF and
      // writeUTF use, so a rewritten name can change length and still be written correctly.
      if (tag == 1) { out.writeUTF(jetify(in.readUTF(), '/')); continue; }
      // The sizes follow the class file layout of each non-string entry: eight bytes for the
      // two-slot entries, three for tag 15, two for the single-index entries and four for the
      // rest.
      int size = tag == 5 || tag == 6 ? 8 : tag == 15 ? 3 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2 : 4;
      byte[] rest = new byte[size];
      in.readFully(rest);
      out.write(rest);
      // Eight-byte entries occupy two pool slots, so the index skips the unused one.
      if (size == 8) i++;
    }
    // What follows the pool refers to pool entries by index, not by byte offset, so it is copied
    // unchanged even after strings change length.
    out.write(in.readAllBytes());
    return bytes.toByteArray();
  }

  static void unzip(Path zip, Path to, java.util.function.Predicate<String> keep) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || n.equals("module-info.class") || n.endsWith("/module-info.class")
            || (keep != null && !keep.test(n))) continue;
        // Names are normalized and any that would land outside the target folder, for example
        // through "..", are skipped.
        Path p = to.resolve(n).normalize();
        if (!p.startsWith(to)) continue;
        Files.createDirectories(p.getParent());
        // Only class files from jars (a non-null predicate) are rewritten; the AAR itself is
        // unzipped with a null predicate and copied as it is.
        if (n.endsWith(".class") && keep != null) Files.write(p, jetifyClass(in.readAllBytes()));
        else Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void resources(List<Lib> libs, Path androidAll) throws Exception {
    Path res = build.resolve("res-compiled");
    Files.createDirectories(res);
    String aapt2 = "aapt2", framework = "/usr/share/android-framework-res/framework-res.apk";
    // Built before the link command, since the command names the supplement apk as a second
    // include alongside the framework apk.
    Path supplement = supplement(androidAll, framework);
    List<String> link = new ArrayList<>(List.of(aapt2, "link", "-I", framework, "-I", supplement.toString(),
        "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
        "--java", build.resolve("generated-sources/r").toString(),
        "--output-text-symbols", build.resolve("R.txt").toString(),
        "--auto-add-overlay", "--no-version-vectors", "--min-sdk-version", "24", "--target-sdk-version", "34",
        "-o", build.resolve("resources.ap_").toString()));
    // Library zips are cached by file name, and macros are inlined before compiling. Because
    // --auto-add-overlay is set, the app's zip, added last, takes precedence when names conflict.
    for (Lib lib : libs) {
      Path dir = lib.dir.resolve("res");
      if (!Files.isDirectory(dir) || isEmpty(dir)) continue;
      Path zip = res.resolve(lib.name + ".jetified.zip");
      if (!Files.exists(zip)) {
        inlineMacros(dir);
        run(aapt2, "compile", "--dir", dir.toString(), "-o", zip.toString());
      }
      link.add("-R");
      link.add(zip.toString());
    }
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) {
      link.add("-A");
      link.add(assets.toString());
    }
    Path appRes = base.resolve("src/main/res");
    if (Files.isDirectory(appRes)) {
      Path zip = res.resolve("app.zip");
      // Unlike the library zips, the app's resources are recompiled on every run, so edits always
      // reach the link.
      Files.deleteIfExists(zip);
      run(aapt2, "compile", "--dir", appRes.toString(), "-o", zip.toString());
      link.add("-R");
      link.add(zip.toString());
    }
    // The R output folder is cleared so that R classes for libraries no longer present are not
    // left behind.
    delete(build.resolve("generated-sources/r"));
    Files.createDirectories(build.resolve("generated-sources/r"));
    run(link.toArray(new String[0]));
    // Must follow the link, which writes the R.txt that the library R classes read their ids from.
    libraryRClasses(libs);
    Path config = build.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.writeString(config, "android_resource_apk=" + build.resolve("resources.ap_") + "\n"
        + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
        + "android_custom_package=com.veldedex.coppelapp\n");
  }

  /**
   * True when the tree holds no regular file, so a res folder containing only empty subfolders
   * also counts as empty.
   */
  static boolean isEmpty(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.noneMatch(Files::isRegularFile);
    }
  }

  /** aapt2 2.19 rejects <macro>: put each macro's value in place of its uses. */
  static void inlineMacros(Path res) throws IOException {
    // Definitions are collected from all files into one map before any use is replaced, so a macro
    // can be used in a different file from the one that defines it.
    Map<String, String> macros = new HashMap<>();
    // Matches only plain-text values without nested tags; the leading \s* removes the definition's
    // indentation and line break along with it.
    Pattern def = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path f : files) {
      String x = Files.readString(f);
      if (!x.contains("<macro")) continue;
      Matcher m = def.matcher(x);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      Files.writeString(f, def.matcher(x).replaceAll(""));
    }
    if (macros.isEmpty()) return;
    Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Path f : files) {
      String x = Files.readString(f);
      if (!x.contains("@macro/")) continue;
      String y = x;
      // At most five rounds are run, so macros that refer to other macros resolve up to five
      // levels deep. Unknown names are put back as written, and quoteReplacement keeps any $ or \
      // in a value literal.
      for (int i = 0; i < 5 && y.contains("@macro/"); i++)
        y = use.matcher(y).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group(0))));
      Files.writeString(f, y);
    }
  }

  /**
   * A small package 'android' (id 0x01) with the public symbols of android-all's android.R that
   * Debian's framework-res.apk (API 29) lacks, at their real ids, for the AARs' newer references.
   */
  static Path supplement(Path androidAll, String framework) throws Exception {
    Path dir = build.resolve("supplement"), apk = dir.resolve("supplement.apk");
    // An existing apk is reused, so the dump and class scan run only once per build folder.
    if (Files.exists(apk)) return apk;
    Set<String> known = new HashSet<>();
    Pattern res = Pattern.compile("resource 0x[0-9a-f]+ ([a-z]+)/(\\S+)");
    for (String line : output("aapt2", "dump", "resources", framework).split("\n")) {
      Matcher m = res.matcher(line);
      // Dots become underscores because R field names carry resource names that way, so a style
      // dumped as Theme.Material matches the field Theme_Material.
      if (m.find()) known.add(m.group(1) + "/" + m.group(2).replace('.', '_'));
    }
    StringBuilder values = new StringBuilder("<resources>\n"), publics = new StringBuilder("<resources>\n");
    // A null parent loader means the android.R classes come from the given jar alone, and forName
    // with false loads them without running their initializers.
    try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null)) {
      for (String type : List.of("attr", "color", "dimen", "drawable", "string", "style", "id", "integer", "bool", "array", "layout", "anim", "interpolator", "mipmap", "fraction", "plurals", "xml", "raw", "animator", "transition")) {
        Class<?> c;
        try {
          c = Class.forName("android.R$" + type, false, cl);
        } catch (ClassNotFoundException e) {
          continue;
        }
        // Flagged entries stand in a type block of their own: keep the type's main block only.
        Map<Integer, Integer> blocks = new HashMap<>();
        for (java.lang.reflect.Field f : c.getFields())
          if (f.getType() == int.class) blocks.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
        // orElse(0) applies only to a class with no int fields, in which case the loop below adds
        // nothing.
        int block = blocks.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(0);
        for (java.lang.reflect.Field f : c.getFields()) {
          if (f.getType() != int.class || ((f.getInt(null) >> 16) & 0xff) != block) continue;
          String name = f.getName();
          if (known.contains(type + "/" + name)) continue;
          int id = f.getInt(null);
          String decl = declaration(type, name);
          // Types for which declaration has no placeholder, such as layout or array, are left out.
          if (decl == null) continue;
          values.append(decl).append('\n');
          // public.xml pins each added name to the id it has in android-all, so references
          // compiled against those ids resolve.
          publics.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
        }
      }
    }
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/values.xml"), values + "</resources>\n");
    Files.writeString(dir.resolve("res/values/public.xml"), publics + "</resources>\n");
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    run("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString());
    return apk;
  }

  /**
   * Each placeholder is the smallest value aapt accepts: attrs take nearly every format so any use
   * type-checks, colors are opaque black, drawables transparent, and a string's text is its own
   * name.
   */
  static String declaration(String type, String name) {
    switch (type) {
      case "attr": return "<attr name=\"" + name + "\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>";
      case "color": return "<color name=\"" + name + "\">#ff000000</color>";
      case "dimen": return "<dimen name=\"" + name + "\">0dp</dimen>";
      case "string": return "<string name=\"" + name + "\">" + name + "</string>";
      case "style": return "<style name=\"" + name + "\"/>";
      case "id": return "<item type=\"id\" name=\"" + name + "\"/>";
      case "integer": return "<integer name=\"" + name + "\">0</integer>";
      case "bool": return "<bool name=\"" + name + "\">false</bool>";
      case "drawable": return "<drawable name=\"" + name + "\">#00000000</drawable>";
      default: return null;
    }
  }

  /** Each library package gets an R with its own R.txt names, at the ids of the final link. */
  static void libraryRClasses(List<Lib> libs) throws IOException {
    // R.txt lines read "<java type> <resource type> <name> <value>"; the limit of 4 keeps an int[]
    // value such as "{ 0x..., 0x... }" whole despite its spaces. The map is keyed by "type name".
    Map<String, String> ids = new HashMap<>();
    for (String line : Files.readAllLines(build.resolve("R.txt"))) {
      String[] p = line.split(" ", 4);
      if (p.length == 4) ids.put(p[1] + " " + p[2], line);
    }
    Map<String, Set<String>> byPkg = new TreeMap<>();
    for (Lib lib : libs) {
      Path rtxt = lib.dir.resolve("R.txt");
      // The app's own package is skipped because the link's --java already writes its R. Libraries
      // sharing a package merge into one name set.
      if (lib.pkg == null || !Files.exists(rtxt) || lib.pkg.equals("com.veldedex.coppelapp")) continue;
      Set<String> names = byPkg.computeIfAbsent(lib.pkg, k -> new TreeSet<>());
      for (String line : Files.readAllLines(rtxt)) {
        String[] p = line.split(" ", 4);
        // Only names that also appear in the final link are kept, so every generated field gets an
        // id from that link.
        if (p.length == 4 && ids.containsKey(p[1] + " " + p[2])) names.add(p[1] + " " + p[2]);
      }
    }
    for (Map.Entry<String, Set<String>> e : byPkg.entrySet()) {
      Map<String, StringBuilder> types = new TreeMap<>();
      for (String key : e.getValue()) {
        String[] p = ids.get(key).split(" ", 4);
        types.computeIfAbsent(p[1], k -> new StringBuilder())
            .append("    public static final ").append(p[0]).append(' ').append(p[2]).append(" = ")
            .append(p[0].equals("int[]") ? "new int[] " + p[3] : p[3]).append(";\n");
      }
      StringBuilder java = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
      for (Map.Entry<String, StringBuilder> t : types.entrySet())
        java.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
      java.append("}\n");
      // The sorted maps give the output file a stable order of types and fields from run to run.
      Path out = build.resolve("generated-sources/r").resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, java);
    }
  }

  static void run(String... cmd) throws Exception {
    // The tool's output goes straight to the build console, and any non-zero exit aborts the build
    // with the full command line in the message.
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IOException("failed: " + String.join(" ", cmd));
  }

  static String output(String... cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // stderr is merged into stdout, and all output is read before waitFor, so a full pipe cannot
    // stall the child.
    String s = new String(p.getInputStream().readAllBytes());
    p.waitFor();
    return s;
  }

  static void delete(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order visits children before their parents, so each folder is already empty by the
      // time it is deleted.
      s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
    }
  }
}
