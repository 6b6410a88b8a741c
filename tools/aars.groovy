// Runs inside Maven (gmavenplus-plugin, goal execute, phase initialize; the goal
// resolves the test class path first, so project.artifacts holds every dependency).
//
// For every dependency of type "aar" (direct or transitive):
//   * unpack classes.jar, libs/*.jar, res/, assets/, R.txt, AndroidManifest.xml into
//     target/aars/<groupId>.<artifactId>-<version>/ (skipped when already unpacked) and
//     rewrite the few aapt2-only resource forms that Debian's aapt (v1) rejects,
//   * point the Maven artifact at the unpacked classes.jar and mark it as a class-path
//     artifact, so javac, kotlinc and surefire use it like any jar (libs/*.jar are added
//     as extra artifacts of the same scope),
//   * list the AAR's package, res/ folder and R.txt in target/aars/aapt-libs.txt for
//     tools/aapt.sh (merged resource table) and tools/rclasses.groovy (library R classes).
// It also adds target/generated-sources/aapt (R.java) as a compile source root. aapt links
// against Debian's framework-res.apk (${aapt.framework}), which is of Android 10.

import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def out = new File(target, 'aars')
out.mkdirs()

// Debian's aapt is aapt (v1) of Android 10; AARs are built with aapt2, which accepts more.
// Rewrite the few aapt2-only forms met in AndroidX / Material resources:
//   <id name="x"/>                     -> <item type="id" name="x"/>
//   <macro name="m">v</macro>, @macro/m -> v inlined at every use, definition dropped
//   an attr listed twice in one <declare-styleable> -> the later one dropped
//   <attr format="..." name="android:x"/> in a styleable -> <attr name="android:x"/>
//   <dimen name="x">30%</dimen>          -> <item name="x" type="dimen" format="fraction">30%</item>
//   @id/x in layouts (aapt2 finds ids declared later in the file) -> @+id/x
//   android:lStar (API 31), which Debian's framework-res.apk lacks -> dropped
//   res/*-v30 and later folders (they name API 30+ framework resources) -> dropped
def normalizeForAapt1 = { File res ->
    if (!res.isDirectory()) return
    // folders for API 30 and later name framework resources that the Android 10 table lacks
    res.eachDir { d -> def v = (d.name =~ /-v(\d+)\b/); if (v.find() && (v.group(1) as int) >= 30) d.deleteDir() }
    def xmls = []
    res.eachDirRecurse { d -> d.eachFileMatch(~/.*\.xml/) { xmls << it } }
    def macros = [:]
    xmls.findAll { it.parentFile.name.startsWith('values') }.each { f ->
        (f.getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
    }
    def expand = { String t ->
        for (int i = 0; i < 5 && t.contains('@macro/'); i++) {
            t = t.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
        }
        t
    }
    xmls.each { f ->
        def t = f.getText('UTF-8')
        def u = t
        if (f.parentFile.name.startsWith('values')) {
            u = u.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            u = u.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>\s*/, '')
            u = u.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            u = u.replaceAll(/(?s)(<declare-styleable\b[^>]*>)(.*?)(<\/declare-styleable>)/) { all, open, body, close ->
                def seen = [] as Set
                body = body.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
                body = body.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
                open + body.replaceAll(/(?s)<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:\/>|>.*?<\/attr>)\s*/) { a, n -> seen.add(n) ? a : '' } + close
            }
        } else {
            u = u.replace('"@id/', '"@+id/')
        }
        if (u.contains('@macro/')) u = expand(u)
        u = u.replaceAll(/\s*<item name="android:lStar">[^<]*<\/item>/, '').replaceAll(/\s+android:lStar="[^"]*"/, '')
            .replaceAll(/<attr name="android:lStar"\s*\/>\s*/, '')
        if (u != t) f.setText(u, 'UTF-8')
    }
}

def classpathHandler = { String type ->
    def h = new DefaultArtifactHandler(type)
    h.extension = 'jar'
    h.language = 'java'
    h.addedToClasspath = true
    h
}

def unpack = { File aar, File dir ->
    def stamp = new File(dir, '.unpacked3')
    if (stamp.exists() && stamp.lastModified() >= aar.lastModified()) return
    dir.deleteDir()
    dir.mkdirs()
    new ZipFile(aar).withCloseable { zip ->
        zip.entries().each { e ->
            def n = e.name
            if (e.directory) return
            if (n == 'classes.jar' || n == 'R.txt' || n == 'AndroidManifest.xml'
                    || n.startsWith('res/') || n.startsWith('assets/')
                    || (n.startsWith('libs/') && n.endsWith('.jar'))) {
                def f = new File(dir, n)
                f.parentFile.mkdirs()
                f.withOutputStream { os -> os << zip.getInputStream(e) }
            }
        }
    }
    normalizeForAapt1(new File(dir, 'res'))
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {                      // an AAR with no code: give it an empty jar
        new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
    }
    stamp.text = aar.path + '\n'
}

def lines = []
def extra = []
def all = new LinkedHashSet(project.artifacts)
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(out, "${a.groupId}.${a.artifactId}-${a.version}")
    unpack(a.file, dir)
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = classpathHandler('aar')
    def libs = new File(dir, 'libs')
    if (libs.isDirectory()) libs.eachFileMatch(~/.*\.jar/) { jar ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + jar.name.replace('.jar', ''), a.version,
                a.scope, 'jar', null, classpathHandler('jar'))
        x.file = jar
        x.resolved = true
        extra << x
    }
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? (manifest.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null } : null
    def res = new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    // an empty R.txt means the library has no resources of its own (its res/ is an empty values.xml)
    if (rtxt.exists() && rtxt.length() == 0) return
    def symbols = rtxt.exists() ? rtxt.path : (res.isDirectory() ? 'ALL' : null)
    if (symbols == null) return
    lines << "lib ${pkg ?: '-'} ${res.isDirectory() ? res : '-'} ${symbols}"
}
if (extra) {
    all.addAll(extra)
    project.resolvedArtifacts = all
}
new File(out, 'aapt-libs.txt').text = lines.join('\n') + '\n'
project.addCompileSourceRoot(new File(target, 'generated-sources/aapt').path)
log.info("AARs: ${project.artifacts.count { it.type == 'aar' }} on the class path, ${lines.size() - 1} with resources, ${extra.size()} libs/*.jar")
