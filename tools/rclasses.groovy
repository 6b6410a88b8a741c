// Runs inside Maven (gmavenplus-plugin, phase process-sources, after tools/aapt.sh).
// Writes one R class per AAR package, like the Android Gradle plugin's non-transitive
// R classes: only the symbols listed in that AAR's R.txt, with the ids that aapt gave
// them in target/aapt/R.txt (so they agree with resources.ap_). Library code reads
// these fields at run time (they are not constants in the AARs' classes).
def target = new File(project.build.directory)
def full = [:]          // "type name" -> [javaType, value]
new File(target, 'aapt/R.txt').eachLine { line ->
    def m = line =~ /^(int|int\[\]) (\w+) (\w+) (.*)$/
    if (m.matches()) full["${m.group(2)} ${m.group(3)}"] = [m.group(1), m.group(4)]
}
// android:lStar (API 31) was dropped for aapt (tools/aars.groovy), yet AndroidX reads the index
// <Styleable>_android_lStar at run time (ColorStateListInflaterCompat): put the framework's id
// back into each styleable whose AARs name it, in id order, and move the later indices up one
def LSTAR = 0x01010647
def lstarDone = [] as Set
new File(target, 'aars/aapt-libs.txt').eachLine { line ->
    def symbols = (line.split(' ') as List)[3]
    if (symbols == null || symbols == 'ALL' || !new File(symbols).isFile()) return
    new File(symbols).eachLine { l ->
        def m = l =~ /^int styleable (\w+)_android_lStar /
        if (!m.find() || !lstarDone.add(m.group(1))) return
        String name = m.group(1)
        def arr = full["styleable ${name}".toString()]
        if (arr == null) return
        def ids = (arr[1] =~ /0x[0-9a-fA-F]+/).collect { Long.decode(it) }
        int at = ids.findIndexOf { it > LSTAR }; if (at < 0) at = ids.size()
        full.each { k, v -> if (k.startsWith("styleable ${name}_") && v[0] == 'int' && Integer.parseInt(v[1]) >= at) v[1] = String.valueOf(Integer.parseInt(v[1]) + 1) }
        ids.add(at, (long) LSTAR)
        full["styleable ${name}".toString()] = ['int[]', '{ ' + ids.collect { String.format('0x%08x', it) }.join(', ') + ' }']
        full["styleable ${name}_android_lStar".toString()] = ['int', String.valueOf(at)]
    }
}
def gen = new File(target, 'generated-sources/aapt')
def appPackage = project.properties['android.package']
int classes = 0, fields = 0
new File(target, 'aars/aapt-libs.txt').eachLine { line ->
    def (kind, pkg, res, symbols) = (line.split(' ') as List) + [null, null, null]
    if (kind != 'lib' || pkg == '-' || pkg == appPackage) return
    def byType = new TreeMap<String, List<String>>()
    def missing = []
    def add = { String type, String name ->
        def v = full["${type} ${name}"]
        if (v == null) { missing << "${type}/${name}"; return }
        byType.computeIfAbsent(type) { [] } << "    public static ${v[0]} ${name} = ${v[1]};\n"
    }
    if (symbols == 'ALL') {
        full.keySet().each { k -> def (t, n) = k.split(' '); add(t, n) }
    } else {
        new File(symbols).eachLine { l ->
            def m = l =~ /^(int|int\[\]) (\w+) (\w+) /
            if (m.find()) add(m.group(2), m.group(3))
        }
    }
    def dir = new File(gen, pkg.replace('.', '/'))
    dir.mkdirs()
    def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n  private R() {}\n")
    byType.each { type, decls ->
        sb << "  public static final class ${type} {\n    private ${type}() {}\n" << decls.join('') << "  }\n"
        fields += decls.size()
    }
    sb << "}\n"
    // an AAR's R.txt can name symbols of the versions it was built against that newer
    // dependencies dropped (e.g. Material 1.12 names appcompat 1.6 drawables): left out, as AGP does
    if (missing) log.info("R of ${pkg}: ${missing.size()} symbols of its R.txt not in the app's resources, left out (e.g. ${missing[0]})")
    new File(dir, 'R.java').setText(sb.toString(), 'UTF-8')
    classes++
}
log.info("R classes: ${classes} library packages, ${fields} fields")
