/*
 * Builds a resource apk and R.java sources from a folder of AAR archives plus the app's res tree
 * in one run, and returns early when a stamp shows that no input or argument changed. main sets
 * the order: unpack the archives, read the framework's public attribute names from an aapt dump,
 * gather macros from every values folder, copy and rewrite each res tree, optionally pin ids, run
 * aapt, then patch each generated R.java. The static fields carry state between these steps:
 * frameworkAttrs must be filled before any rewrite, macros must be complete before expandMacros
 * runs, removedStyleableAttrs is filled while rewriting and read by patchR, and log is printed
 * only after a successful run.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Resource step of a Maven-only Android build (no Gradle, no SDK), run as a single-file Java
 * program from exec-maven-plugin in generate-sources:
 *
 *  1. unzips every AAR that maven-dependency-plugin copied to --aars (classes.jar and libs/*.jar
 *     are unpacked into --classes so javac/kotlinc and surefire see them);
 *  2. copies each AAR's res/ (and the app's res/) into --work, rewriting what Debian's aapt 10
 *     (aapt1) cannot read: {@code <id>} tags, {@code <macro>}, percent {@code <dimen>},
 *     {@code format=} on android: attrs, forward {@code @id/} references, inline
 *     {@code <aapt:attr>}, res/navigation/, and android: attributes that the API level of
 *     the -I framework-res.apk lacks (android:lStar);
 *  3. runs {@code aapt package} with -S app -S lib... --auto-add-overlay --extra-packages, writing
 *     the resource apk and R.java for the app package and every library package;
 *  4. patches the R.java files: puts the dropped framework attributes back into their styleables
 *     with their ids from the android-all jar, and strips javadoc.
 */
public class AarRes {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * A rewritten file that still mentions this namespace is handed to extractInline instead of
     * being written as text, and extractInto looks up its attr elements by it.
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt";

    /**
     * Option values keyed by name without the leading "--", filled once by main and then read by
     * req, orderLibs, copyRes, pinCommittedIds and sdkAttrIds.
     */
    static Map<String, String> opts = new HashMap<>();
    /**
     * Public attribute names of the -I apk; an android: attribute missing from this set is removed
     * by rewriteValues and rewriteXmlFile.
     */
    static Set<String> frameworkAttrs = new HashSet<>();
    /** styleable name -> framework attrs removed from it (e.g. ColorStateListItem -> [lStar]). */
    static Map<String, Set<String>> removedStyleableAttrs = new TreeMap<>();
    /**
     * Macro name to trimmed body; put overwrites, so for a name defined twice the tree collected
     * last wins, and the app's tree is collected last.
     */
    static Map<String, String> macros = new HashMap<>();
    /**
     * Messages are held here and printed only after aapt and the R.java patching succeed.
     */
    static List<String> log = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        // Arguments are taken in pairs, so "--aars x --work y" gives aars=x and work=y; a lone
        // trailing argument is ignored, and a repeated key keeps its last value.
        for (int i = 0; i + 1 < args.length; i += 2) opts.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        long t0 = System.currentTimeMillis();
        // req throws before any work is done if one of these required options is missing.
        Path aars = Paths.get(req("aars"));
        Path work = Paths.get(req("work"));
        Path classes = Paths.get(req("classes"));
        Path manifest = Paths.get(req("manifest"));
        Path appRes = Paths.get(req("res"));
        Path framework = Paths.get(req("framework"));
        Path apk = Paths.get(req("apk"));
        Path gen = Paths.get(req("gen"));
        // Without --aapt the tool is looked up by bare name on the PATH.
        String aapt = opts.getOrDefault("aapt", "aapt");
        // This limit is passed to aapt and is also used by copyRes to skip -vNN folders above it.
        int maxResVersion = Integer.parseInt(opts.getOrDefault("max-res-version", "30"));

        // ---- up-to-date check -------------------------------------------------------------
        List<Path> inputs = new ArrayList<>();
        // When --self is given, that file also counts as an input, so changing it forces a
        // rebuild.
        Stream<Path> extra = opts.containsKey("self") ? Stream.of(manifest, Paths.get(opts.get("self"))) : Stream.of(manifest);
        try (Stream<Path> s = Stream.concat(Stream.concat(Files.walk(appRes), Files.walk(aars)), extra)) {
            s.filter(Files::isRegularFile).forEach(inputs::add);
        }
        Path stamp = work.resolve("stamp");
        // A skip needs all three outputs to be present: the stamp, the apk and the marker that the
        // class files were unpacked.
        if (Files.exists(stamp) && Files.exists(apk) && Files.exists(classes.resolve(".aar-classes-stamp"))) {
            FileTime st = Files.getLastModifiedTime(stamp);
            boolean stale = false;
            // Any input newer than the stamp makes the outputs stale; a file with exactly the
            // stamp's time does not.
            for (Path p : inputs) if (Files.getLastModifiedTime(p).compareTo(st) > 0) { stale = true; break; }
            // The stamp holds the joined arguments, so changing any option forces a rebuild even
            // when no file is newer.
            if (!stale && Objects.equals(Files.readString(stamp), String.join(" ", args))) {
                System.out.println("[aar-res] up to date: " + apk);
                return;
            }
        }

        // ---- 1. unzip AARs ----------------------------------------------------------------
        Path aarDir = work.resolve("aar");
        // Cleared first so an archive that was removed since the last run leaves no unpacked
        // folder behind.
        deleteTree(aarDir);
        Files.createDirectories(aarDir);
        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorted by name, so the order stays stable, and when two jars hold the same file the
            // later archive's copy overwrites the earlier one.
            aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<Lib> libs = new ArrayList<>();
        Files.createDirectories(classes);
        // Service files gathered from every jar, keyed by entry path; a TreeMap writes them in a
        // fixed order.
        Map<String, ByteArrayOutputStream> services = new TreeMap<>();
        for (Path aar : aarFiles) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = aarDir.resolve(name);
            // Passing null for services unpacks the archive whole, META-INF included.
            unzip(aar, dir, null);
            Lib lib = new Lib();
            lib.name = name;
            lib.dir = dir;
            // Every archive must contain AndroidManifest.xml, otherwise readString throws and the
            // run stops.
            String m = Files.readString(dir.resolve("AndroidManifest.xml"));
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
            // A library whose manifest has no package attribute gets null and is left out of
            // --extra-packages.
            lib.pkg = pm.find() ? pm.group(1) : null;
            Path rtxt = dir.resolve("R.txt");
            // Only libraries with a non-empty R.txt have their package listed in --extra-packages,
            // so only they get an R class.
            lib.hasSymbols = Files.exists(rtxt) && Files.size(rtxt) > 0;
            libs.add(lib);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            // Every jar lands in the one shared classes folder, which is not cleared, so files
            // from earlier runs stay there unless overwritten.
            for (Path jar : jars) unzip(jar, classes, services);
        }
        // Merged service files are written only after all jars are unpacked, so each one lists the
        // lines of every jar that had it.
        for (Map.Entry<String, ByteArrayOutputStream> e : services.entrySet()) {
            Path p = classes.resolve(e.getKey());
            Files.createDirectories(p.getParent());
            Files.write(p, e.getValue().toByteArray());
        }
        // An empty marker file; the up-to-date check above requires it to exist.
        Files.writeString(classes.resolve(".aar-classes-stamp"), "");

        // ---- 2. framework attrs known to aapt (public attrs of the -I apk) ------------------
        Process dump = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        // Only dump lines in this exact form are taken, and the captured group is the bare
        // attribute name without the android: prefix.
        Pattern attrLine = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z0-9_]+): flags=0x40000000");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(dump.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher am = attrLine.matcher(line);
                if (am.find()) frameworkAttrs.add(am.group(1));
            }
        }
        // The output is read to its end before waiting, so aapt cannot stall on a full pipe; its
        // exit code is not checked, the empty-set test below is the failure check.
        dump.waitFor();
        // With an empty set every android: attribute would be dropped, so the run stops instead.
        if (frameworkAttrs.isEmpty()) throw new IllegalStateException("no public attrs found in " + framework);

        // ---- 3. copy + rewrite resources -----------------------------------------------------
        Path resOut = work.resolve("res");
        deleteTree(resOut);
        // macros first (defined in one library, used in others)
        for (Lib lib : libs) collectMacros(lib.dir.resolve("res"));
        collectMacros(appRes);
        List<String> sArgs = new ArrayList<>();
        // The app's tree is the first -S entry, so its definitions take precedence over any
        // library's.
        Path appOut = resOut.resolve("_app");
        copyRes(appRes, appOut, true);
        sArgs.add(appOut.toString());
        for (Lib lib : orderLibs(libs)) {
            Path res = lib.dir.resolve("res");
            // A library with no res folder, or with only empty values files, is left out of the -S
            // list.
            if (!Files.isDirectory(res) || isEmptyRes(res)) continue;
            Path out = resOut.resolve(lib.name);
            copyRes(res, out, false);
            sArgs.add(out.toString());
        }
        String extraPackages = libs.stream().filter(l -> l.hasSymbols && l.pkg != null).map(l -> l.pkg)
                .distinct().collect(Collectors.joining(":"));
        // the app's own packages that import R besides the manifest package
        if (opts.containsKey("app-packages")) extraPackages = opts.get("app-packages").replace(',', ':') + ":" + extraPackages;

        // ---- 3b. keep the ids of committed R classes (--pin): a first aapt pass lists what exists,
        //          every committed entry that exists is pinned at its value in values/public__pinned.xml
        if (!opts.getOrDefault("pin", "").isBlank()) pinCommittedIds(aapt, manifest, framework, maxResVersion, sArgs, work, appOut);

        // ---- 4. aapt package ----------------------------------------------------------------
        deleteTree(gen);
        // gen was just deleted, so R.java files of packages no longer listed do not survive into
        // this run.
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // -f overwrites existing output, -m puts each R.java under its package directories, and
        // --auto-add-overlay accepts resources that appear only in a later -S folder.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", String.valueOf(maxResVersion),
                "-M", manifest.toString(), "-I", framework.toString()));
        // Each res folder gets its own -S, kept in sArgs order.
        for (String s : sArgs) { cmd.add("-S"); cmd.add(s); }
        // --output-text-symbols writes R.txt into the work folder next to the stamp.
        cmd.addAll(List.of("-J", gen.toString(), "--extra-packages", extraPackages,
                "--output-text-symbols", work.toString(), "-F", apk.toString()));
        // Builds a readable copy of the command, one option per line: a token joins the next one
        // when it starts with "-", the next does not, and it is not one of the three bare flags,
        // so "-M path" shares a line and "-f" stands alone.
        StringBuilder pretty = new StringBuilder(cmd.get(0) + " " + cmd.get(1));
        for (int i = 2; i < cmd.size(); i++) {
            String tok = cmd.get(i);
            boolean takesValue = tok.startsWith("-") && i + 1 < cmd.size() && !cmd.get(i + 1).startsWith("-")
                    && !List.of("-f", "-m", "--auto-add-overlay").contains(tok);
            pretty.append(" \\\n  ").append(tok);
            if (takesValue) pretty.append(' ').append(cmd.get(++i));
        }
        // The command is saved before aapt runs, so it is there when the failure message below
        // points to it.
        Files.writeString(work.resolve("aapt-command.txt"), pretty + "\n");
        long ta = System.currentTimeMillis();
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The merged output is read fully before waitFor, so a chatty aapt cannot block on a full
        // pipe.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // Lines starting with "max res " are not printed; every other non-blank line gets the
        // [aapt] prefix.
        for (String line : out.split("\n")) if (!line.isBlank() && !line.startsWith("max res ")) System.out.println("[aapt] " + line);
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "), command in " + work.resolve("aapt-command.txt"));
        long tb = System.currentTimeMillis();

        // ---- 5. patch R.java ----------------------------------------------------------------
        Map<String, Integer> sdkAttrIds = sdkAttrIds();
        int rFiles = 0;
        try (Stream<Path> s = Files.walk(gen)) {
            // Every R.java is patched with the same removed-attribute map; patchR skips any
            // styleable that a given file does not declare.
            for (Path r : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                patchR(r, sdkAttrIds);
                rFiles++;
            }
        }
        // The stamp is written only after everything succeeded, so a failed run is never taken as
        // up to date.
        Files.writeString(stamp, String.join(" ", args));
        for (String l : log) System.out.println("[aar-res] " + l);
        System.out.printf("[aar-res] %d AARs, %d res dirs, %d R.java, aapt %.1fs, total %.1fs -> %s%n",
                aarFiles.size(), sArgs.size(), rFiles, (tb - ta) / 1000.0, (System.currentTimeMillis() - t0) / 1000.0, apk);
    }

    /**
     * name is the archive's file name without .aar, dir its unpacked folder, and pkg the manifest
     * package or null.
     */
    static class Lib { String name, pkg; Path dir; boolean hasSymbols; }

    /**
     * Reads the committed R.java files, runs a first aapt pass over the same -S folders to learn
     * which resources exist, and writes a <public> entry for each committed one that exists into
     * the app's values; as the app tree is the first -S entry, the main pass then keeps those ids.
     */
    static void pinCommittedIds(String aapt, Path manifest, Path framework, int maxResVersion, List<String> sArgs,
                                Path work, Path appOut) throws Exception {
        Map<String, String> wanted = new TreeMap<>(); // "type/name" -> id
        // The value must be a plain decimal int followed by ";", so fields written in hex are not
        // taken.
        Pattern cls = Pattern.compile("static final class (\\w+)"), fld = Pattern.compile("static final int (\\w+) = (-?\\d+);");
        // --pin is a comma separated list of paths; blank entries are skipped.
        for (String f : opts.get("pin").split(",")) {
            if (f.isBlank()) continue;
            String type = null;
            for (String line : Files.readAllLines(Paths.get(f.trim()))) {
                Matcher c = cls.matcher(line), v = fld.matcher(line);
                // A class line sets the current type; under it "int app_name = 2131034112;" in
                // class string becomes string/app_name -> 0x7f050000. Styleable fields are
                // skipped, as they are indexes and arrays, not resource ids.
                if (c.find()) type = c.group(1);
                else if (type != null && !type.equals("styleable") && v.find())
                    wanted.put(type + "/" + v.group(1), String.format("0x%08x", Integer.parseInt(v.group(2))));
            }
        }
        // The first pass works in its own folder, so gen and the apk are not touched by it.
        Path pass = work.resolve("pin-pass");
        deleteTree(pass);
        Files.createDirectories(pass.resolve("gen"));
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", String.valueOf(maxResVersion), "-M", manifest.toString(), "-I", framework.toString()));
        for (String s : sArgs) { cmd.add("-S"); cmd.add(s); }
        // No -F is given, so this pass writes only R.java and R.txt, not an apk.
        cmd.addAll(List.of("-J", pass.resolve("gen").toString(), "--output-text-symbols", pass.toString()));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // aapt output is printed only when the first pass fails.
        if (p.waitFor() != 0) {
            for (String line : out.split("\n")) if (!line.isBlank()) System.out.println("[aapt] " + line);
            throw new IllegalStateException("aapt failed (first pass for --pin)");
        }
        // R names a style Theme_X where the resource is Theme.X: find the real names
        Map<String, String> styles = new HashMap<>();
        // Maps the underscore form that R uses to the real style name; putIfAbsent keeps the first
        // one found in sArgs order, so the app's tree wins.
        Pattern style = Pattern.compile("<style\\s+name=\"([^\"]+)\"");
        for (String dir : sArgs) {
            try (Stream<Path> st = Files.walk(Paths.get(dir))) {
                // Only XML files directly inside values* folders are searched for style names.
                for (Path f : st.filter(x -> x.getParent().getFileName().toString().startsWith("values") && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = style.matcher(Files.readString(f));
                    while (m.find()) styles.putIfAbsent(m.group(1).replace('.', '_'), m.group(1));
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        int n = 0;
        // R.txt lines read "int type name value"; "int[] styleable" lines fail the t[0] test and
        // are skipped.
        for (String line : Files.readAllLines(pass.resolve("R.txt"))) {
            String[] t = line.split(" ");
            if (t.length < 4 || !t[0].equals("int")) continue;
            // Only names that are both committed and present in this build are pinned; the rest
            // count toward the gap in the log line below.
            String id = wanted.get(t[1] + "/" + t[2]);
            if (id == null) continue;
            // an id that only a layout's @+id creates counts as undefined for <public>: define it here too
            if (t[1].equals("id")) xml.append("    <item type=\"id\" name=\"").append(t[2]).append("\" />\n");
            // For example Theme_App becomes Theme.App when a values file declares that style, and
            // stays as it is otherwise.
            String name = t[1].equals("style") ? styles.getOrDefault(t[2], t[2]) : t[2];
            xml.append("    <public type=\"").append(t[1]).append("\" name=\"").append(name).append("\" id=\"").append(id).append("\" />\n");
            n++;
        }
        // Written into the app's copied tree, which the main aapt pass reads first.
        Files.createDirectories(appOut.resolve("values"));
        Files.writeString(appOut.resolve("values/public__pinned.xml"), xml.append("</resources>\n"));
        // n counts pinned entries, while wanted.size() also counts committed names that R.txt did
        // not list.
        log.add("pinned " + n + " of " + wanted.size() + " committed ids (the others are not defined yet)");
    }

    static String req(String k) {
        String v = opts.get(k);
        if (v == null) throw new IllegalArgumentException("missing --" + k);
        return v;
    }

    /** Overlay order: aapt takes the first -S that defines a resource. Libraries named in
     *  --order (comma separated artifactId prefixes) come first, the rest alphabetically. */
    static List<Lib> orderLibs(List<Lib> libs) {
        // An empty --order yields a single empty string, which the isEmpty test below never lets
        // match.
        List<String> order = Arrays.asList(opts.getOrDefault("order", "").split(","));
        List<Lib> sorted = new ArrayList<>(libs);
        // Rank is the index of the first matching prefix; with --order core,appcompat,
        // "core-ktx-1" ranks 0, "appcompat-1" ranks 1 and any other ranks 2. The "-" after the
        // prefix keeps "core" from matching "corex-1".
        sorted.sort(Comparator.comparingInt((Lib l) -> {
            for (int i = 0; i < order.size(); i++) if (!order.get(i).isEmpty() && l.name.startsWith(order.get(i) + "-")) return i;
            return order.size();
        }).thenComparing(l -> l.name));
        return sorted;
    }

    /**
     * True only when every file sits in a values* folder and holds nothing but an XML declaration,
     * comments, whitespace and resources tags; a folder with no files at all also counts as empty.
     */
    static boolean isEmptyRes(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Any file outside a values folder, such as a layout or image, counts as content.
                if (!f.getParent().getFileName().toString().startsWith("values")) return false;
                String t = Files.readString(f);
                // For example "<?xml version=\"1.0\"?>\n<resources/>" strips down to "" and so
                // counts as empty.
                if (!t.replaceAll("(?s)<\\?xml.*?\\?>", "").replaceAll("(?s)<!--.*?-->", "").replaceAll("\\s|<resources>|</resources>|<resources/>", "").isEmpty()) return false;
            }
        }
        return true;
    }

    static void collectMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        // DOTALL lets a macro body span lines, and the reluctant .*? ends each match at the
        // nearest </macro>.
        Pattern mp = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                Matcher m = mp.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /**
     * Copies each folder/file pair from src to dst, rewriting XML on the way and copying other
     * files byte for byte; isApp only controls logging.
     */
    static void copyRes(Path src, Path dst, boolean isApp) throws Exception {
        List<Path> files;
        // Sorted, so navigation aliases and log lines come out in a stable order.
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
        StringBuilder navAliases = new StringBuilder();
        for (Path f : files) {
            Path rel = src.relativize(f);
            // Only files exactly one folder deep, such as layout/main.xml, are taken; deeper paths
            // and top-level files are skipped.
            if (rel.getNameCount() != 2) continue;
            String dir = rel.getName(0).toString();
            String file = rel.getName(1).toString();
            if (file.startsWith(".")) continue;
            Matcher vq = Pattern.compile("-v(\\d+)$").matcher(dir);
            // The -vNN qualifier must end the folder name: with a limit of 30, values-v31 is
            // skipped and values-night-v28 is kept.
            if (vq.find() && Integer.parseInt(vq.group(1)) > Integer.parseInt(opts.getOrDefault("max-res-version", "30"))) continue;
            Path target = dst.resolve(rel);
            if (dir.equals("navigation") || dir.startsWith("navigation-")) {
                // aapt1 knows no res/navigation: compile the graph as an xml resource and alias it
                // from a values <item type="navigation"> so R.navigation.* and the type id exist.
                String base = file.replaceFirst("\\.xml$", "");
                // q is the qualifier after "navigation": navigation/main.xml becomes
                // xml/navigation__main.xml plus an alias item named main; a non-empty q fails
                // below.
                String q = dir.substring("navigation".length());
                target = dst.resolve("xml" + q).resolve("navigation__" + base + ".xml");
                navAliases.append("    <item type=\"navigation\" name=\"").append(base).append("\">@xml/navigation__").append(base).append("</item>\n");
                if (!q.isEmpty()) throw new IllegalStateException("qualified navigation dirs not supported: " + f);
                // The graph is then treated as an ordinary xml file and goes through
                // rewriteXmlFile.
                dir = "xml";
            }
            Files.createDirectories(target.getParent());
            // Non-XML files such as images are copied unchanged.
            if (!file.endsWith(".xml")) { Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING); continue; }
            String text = Files.readString(f, StandardCharsets.UTF_8);
            String orig = text;
            if (dir.startsWith("values")) {
                text = rewriteValues(text, f);
            } else {
                text = rewriteXmlFile(text, f);
                // extractInline writes the target and every extracted child itself, so the plain
                // write below is skipped.
                if (text.contains(AAPT_NS)) {
                    extractInline(text, target, dir);
                    continue;
                }
            }
            Files.writeString(target, text, StandardCharsets.UTF_8);
            // Only changes to the app's own resources are logged.
            if (!text.equals(orig) && isApp) log.add("rewrote app resource " + rel);
        }
        // One aliases file per tree, written only when that tree had navigation graphs.
        if (navAliases.length() > 0) {
            Path v = dst.resolve("values").resolve("navigation__aliases.xml");
            Files.createDirectories(v.getParent());
            Files.writeString(v, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + navAliases + "</resources>\n");
        }
    }

    /**
     * Matches both <id name="x"/> and <id name="x"></id>; each becomes an <item type="id">.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * A dimen whose value ends in %, such as <dimen name="w">50%</dimen>, is turned into a generic
     * item of type dimen.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
    /**
     * Leading whitespace is part of the match, so removing a definition leaves no empty indented
     * line.
     */
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Only self-closing attr tags named android:x are matched; every other attribute on the tag,
     * format included, is discarded when it is rewritten.
     */
    static final Pattern ANDROID_ATTR_TAG = Pattern.compile("<attr\\b([^>]*?)\\bname=\"android:([A-Za-z0-9_]+)\"([^>]*?)/>");
    /**
     * Includes leading whitespace and the item body, so a dropped item disappears completely.
     */
    static final Pattern STYLE_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>.*?</item>", Pattern.DOTALL);
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\s+name=\"([^\"]+)\"\\s*>(.*?)</declare-styleable>", Pattern.DOTALL);

    /**
     * Order matters: macro definitions are removed before references are expanded, then styleables
     * and style items are filtered against frameworkAttrs.
     */
    static String rewriteValues(String text, Path f) {
        text = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
        text = PERCENT_DIMEN.matcher(text).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
        text = MACRO_DEF.matcher(text).replaceAll("");
        text = expandMacros(text);
        // declare-styleable: <attr name="android:x" format=".."/> -> no format; unknown framework attr -> dropped
        Matcher sm = STYLEABLE.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (sm.find()) {
            String styleable = sm.group(1);
            Matcher am = ANDROID_ATTR_TAG.matcher(sm.group(2));
            StringBuilder body = new StringBuilder();
            while (am.find()) {
                String attr = am.group(2);
                String repl;
                // Recorded under the name with dots replaced by underscores, since R names a
                // styleable Foo.Bar as Foo_Bar and patchR searches by that name.
                if (!frameworkAttrs.contains(attr)) {
                    removedStyleableAttrs.computeIfAbsent(styleable.replace('.', '_'), k -> new TreeSet<>()).add(attr);
                    log.add("dropped <attr name=\"android:" + attr + "\"/> from styleable " + styleable + " (" + f.getFileName() + "), re-added in R.java");
                    repl = "";
                } else {
                    // A known attribute is kept with its name only, dropping format and any other
                    // attribute.
                    repl = "<attr name=\"android:" + attr + "\"/>";
                }
                am.appendReplacement(body, Matcher.quoteReplacement(repl));
            }
            am.appendTail(body);
            String whole = sm.group(0);
            // Group offsets are taken relative to the whole match, so only the body is swapped and
            // the opening and closing tags stay as they were.
            String replaced = whole.substring(0, sm.start(2) - sm.start()) + body + whole.substring(sm.end(2) - sm.start());
            // quoteReplacement keeps any "$" or "\" in the new body from being read as group
            // references.
            sm.appendReplacement(sb, Matcher.quoteReplacement(replaced));
        }
        sm.appendTail(sb);
        text = sb.toString();
        // style items for framework attrs this API level lacks
        Matcher im = STYLE_ITEM.matcher(text);
        sb = new StringBuilder();
        while (im.find()) {
            // A style item for an attribute this API level lacks is removed along with its leading
            // whitespace; others are copied back unchanged.
            if (!frameworkAttrs.contains(im.group(1))) {
                log.add("dropped style item android:" + im.group(1) + " (" + f + ")");
                im.appendReplacement(sb, "");
            } else im.appendReplacement(sb, Matcher.quoteReplacement(im.group(0)));
        }
        im.appendTail(sb);
        return sb.toString();
    }

    /**
     * The leading whitespace belongs to the match, so removing an attribute leaves the tag well
     * formed.
     */
    static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");

    static String rewriteXmlFile(String text, Path f) {
        text = expandMacros(text);
        // aapt1 resolves @id/x only if x was already created: make every reference creating
        text = text.replace("\"@id/", "\"@+id/");
        Matcher m = XML_ANDROID_ATTR.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            if (!frameworkAttrs.contains(m.group(1))) {
                log.add("dropped attribute android:" + m.group(1) + " in " + f);
                m.appendReplacement(sb, "");
            } else m.appendReplacement(sb, Matcher.quoteReplacement(m.group(0)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Up to five rounds let a macro whose body uses another macro expand fully; references still
     * left after five rounds stay in the text.
     */
    static String expandMacros(String text) {
        for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
            Matcher m = MACRO_REF.matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                // Any reference to a name not gathered by collectMacros stops the run.
                if (v == null) throw new IllegalStateException("undefined macro " + m.group(1));
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            m.appendTail(sb);
            text = sb.toString();
        }
        return text;
    }

    /** aapt2's inline XML ({@code <aapt:attr name="android:x">child</aapt:attr>}) for aapt1: the
     *  child becomes its own file next to the parent, referenced by the attribute. */
    static void extractInline(String text, Path target, String dir) throws Exception {
        // Namespace awareness is needed for getElementsByTagNameNS to find the aapt:attr elements.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        // Children are named after the parent file, e.g. ic_x.xml yields ic_x__aapt0, ic_x__aapt1
        // and so on.
        String base = target.getFileName().toString().replaceFirst("\\.xml$", "");
        // A one-element array so the recursive calls share and advance a single counter, keeping
        // every name in the file unique.
        int[] counter = {0};
        extractInto(doc, target.getParent(), base, dir, counter);
        // The parent is written only after all its aapt:attr elements were replaced by references.
        writeDoc(doc, target);
    }

    /**
     * Repeatedly takes the first remaining aapt:attr, moves its first element child into a new
     * document, handles that document the same way, writes it, and puts a reference in its place;
     * the loop ends once the element list comes back empty.
     */
    static void extractInto(Document doc, Path outDir, String base, String dir, int[] counter) throws Exception {
        while (true) {
            NodeList nl = doc.getElementsByTagNameNS(AAPT_NS, "attr");
            if (nl.getLength() == 0) break;
            Element aattr = (Element) nl.item(0);
            Element parent = (Element) aattr.getParentNode();
            String attrName = aattr.getAttribute("name");
            Element child = null;
            for (Node n = aattr.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element) { child = (Element) n; break; }
            // The counter advances before recursing, so a nested child of ic_x__aapt0 is named
            // ic_x__aapt0__aapt1.
            String resName = base + "__aapt" + (counter[0]++);
            // The resource type is the folder name without qualifiers, so in drawable-v24 the
            // reference becomes @drawable/ic_x__aapt0.
            String type = dir.replaceFirst("-.*", "");
            Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element copy = (Element) nd.importNode(child, true);
            nd.appendChild(copy);
            // re-declare the namespaces that were in scope
            for (Node a = parent; a instanceof Element; a = a.getParentNode()) {
                NamedNodeMap attrs = a.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++) {
                    Attr at = (Attr) attrs.item(i);
                    if (at.getName().startsWith("xmlns:") && !copy.hasAttribute(at.getName()))
                        copy.setAttributeNS("http://www.w3.org/2000/xmlns/", at.getName(), at.getValue());
                }
            }
            // Nested aapt:attr elements inside the child are extracted before the child is
            // written.
            extractInto(nd, outDir, resName, dir, counter);
            writeDoc(nd, outDir.resolve(resName + ".xml"));
            // For android:fillColor the prefix is android and the local name fillColor; a name
            // without ":" has no prefix.
            String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
            String local = attrName.contains(":") ? attrName.substring(attrName.indexOf(':') + 1) : attrName;
            String ns = prefix == null ? null : parent.lookupNamespaceURI(prefix);
            // A prefix that resolves gives a namespaced attribute; otherwise the plain local name
            // is set.
            if (ns != null) parent.setAttributeNS(ns, attrName, "@" + type + "/" + resName);
            else parent.setAttribute(local, "@" + type + "/" + resName);
            // Removing the element shrinks what the next lookup returns, which moves the loop on.
            parent.removeChild(aattr);
        }
    }

    static void writeDoc(Document doc, Path out) throws Exception {
        Files.createDirectories(out.getParent());
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream os = Files.newOutputStream(out)) { t.transform(new DOMSource(doc), new StreamResult(os)); }
    }

    /** Attribute ids of the runtime SDK (android-all jar, android.R$attr), for the attrs that the
     *  -I framework lacked. Falls back to known values. */
    static Map<String, Integer> sdkAttrIds() {
        // Only lStar has a built-in value; any other dropped attribute must be found in the jar,
        // or patchR stops.
        Map<String, Integer> ids = new HashMap<>();
        ids.put("lStar", 0x0101055b);
        String jar = opts.get("android-all");
        if (jar != null && Files.exists(Paths.get(jar))) {
            // A null parent means only the jar's classes and the bootstrap classes are searched,
            // not this program's class path.
            try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(jar).toUri().toURL()}, null)) {
                // false loads the class without running its static initializer.
                Class<?> c = Class.forName("android.R$attr", false, cl);
                for (Field fd : c.getFields())
                    if (Modifier.isStatic(fd.getModifiers()) && fd.getType() == int.class) ids.put(fd.getName(), fd.getInt(null));
            } catch (Throwable e) {
                log.add("could not read android.R$attr from " + jar + ": " + e);
            }
        }
        return ids;
    }

    /**
     * Leading whitespace is included so removed javadoc leaves no blank lines behind.
     */
    static final Pattern JAVADOC = Pattern.compile("(?s)\\s*/\\*\\*.*?\\*/");

    /**
     * For each styleable with dropped attributes: read its array, map each index field to its id,
     * add the SDK ids, sort them, then write the new array and recomputed index fields.
     */
    static void patchR(Path r, Map<String, Integer> sdkIds) throws IOException {
        String text = Files.readString(r);
        text = JAVADOC.matcher(text).replaceAll("");
        for (Map.Entry<String, Set<String>> e : removedStyleableAttrs.entrySet()) {
            String st = e.getKey();
            Pattern arr = Pattern.compile("public static final int\\[\\] " + Pattern.quote(st) + " = \\{([^}]*)\\};");
            Matcher am = arr.matcher(text);
            // A styleable this R.java does not declare is skipped.
            if (!am.find()) continue;
            List<Integer> ids = new ArrayList<>();
            // Integer.decode reads the 0x-prefixed values aapt writes.
            for (String s : am.group(1).split(",")) if (!s.isBlank()) ids.add(Integer.decode(s.trim()));
            // old index -> field names
            Pattern idx = Pattern.compile("public static final int " + Pattern.quote(st) + "_([A-Za-z0-9_]+) = (\\d+);");
            Matcher im = idx.matcher(text);
            Map<String, Integer> fieldToId = new LinkedHashMap<>();
            while (im.find()) fieldToId.put(im.group(1), ids.get(Integer.parseInt(im.group(2))));
            for (String a : e.getValue()) {
                Integer id = sdkIds.get(a);
                // A dropped attribute with no known id stops the run.
                if (id == null) throw new IllegalStateException("no id for android:" + a);
                ids.add(id);
                // Named android_<attr>, matching how R names fields for framework attributes.
                fieldToId.put("android_" + a, id);
            }
            List<Integer> sorted = new ArrayList<>(ids);
            // Unsigned order keeps the array sorted by id: adding lStar 0x0101055b to the example
            // gives {0x0101055b, 0x7f010001, 0x7f010002}, so Foo_android_lStar = 0 and Foo_a = 1.
            Collections.sort(sorted, Integer::compareUnsigned);
            String newArr = "public static final int[] " + st + " = {\n            "
                    + sorted.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ")) + "\n        };";
            // The array is replaced where it stood.
            text = text.substring(0, am.start()) + newArr + text.substring(am.end());
            // drop old index fields, write new ones after the array
            text = idx.matcher(text).replaceAll("");
            StringBuilder fields = new StringBuilder();
            for (Map.Entry<String, Integer> fe : fieldToId.entrySet())
                fields.append("\n        public static final int ").append(st).append('_').append(fe.getKey())
                        .append(" = ").append(sorted.indexOf(fe.getValue())).append(';');
            // The new index fields go right after the new array.
            int at = text.indexOf(newArr) + newArr.length();
            text = text.substring(0, at) + fields + text.substring(at);
        }
        Files.writeString(r, text);
    }

    /**
     * With services null the archive is unpacked as is; otherwise it is treated as a jar going
     * into the shared class folder.
     */
    static void unzip(Path zip, Path dest, Map<String, ByteArrayOutputStream> services) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (services != null) {
                    // jar content into the shared class dir: skip signatures/manifests, merge services
                    if (n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                    if (n.startsWith("META-INF/services/")) {
                        ByteArrayOutputStream b = services.computeIfAbsent(n, k -> new ByteArrayOutputStream());
                        // Each jar's service file is appended with a trailing newline, so
                        // providers listed by two jars are both kept.
                        b.write(zin.readAllBytes());
                        b.write('\n');
                        continue;
                    }
                }
                Path out = dest.resolve(n).normalize();
                // normalize plus startsWith rejects an entry such as ../x that would land outside
                // dest.
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + n);
                Files.createDirectories(out.getParent());
                // A later archive's file replaces an earlier one at the same path.
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Reverse order deletes children before the folders holding them; a missing path is left
     * alone.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
