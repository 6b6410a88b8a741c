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
