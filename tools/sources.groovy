// Runs inside Maven (gmavenplus-plugin, phase initialize). Picks the own sources the build
// compiles: sources.txt (property sources.list, comma-separated files) holds Ant-style globs
// relative to src/main/java, one per line; a line "!glob" leaves files out, "#" starts a comment.
// The chosen files are linked into target/selected-src (the pom's sourceDirectory), so that
// kotlinc and javac see exactly them. -Dsources.all=true takes every file but those left out
// with "!" (the whole-tree check). stubs/ (stand-ins for libraries no registry serves) is added
// as a second source root.
import java.nio.file.Files

def base = project.basedir
def prop = { String k -> session.userProperties[k] ?: project.properties[k] }
def javaDir = new File(base, 'src/main/java')
def toRegex = { String glob ->
    def sb = new StringBuilder('^')
    for (int i = 0; i < glob.length(); i++) {
        char c = glob.charAt(i)
        if (glob.startsWith('**/', i)) { sb << '(?:.*/)?'; i += 2 }
        else if (glob.startsWith('**', i)) { sb << '.*'; i += 1 }
        else if (c == '*') sb << '[^/]*'
        else if (c == '?') sb << '[^/]'
        else sb << java.util.regex.Pattern.quote(c as String)
    }
    java.util.regex.Pattern.compile(sb.append('$').toString())
}
def includes = [], excludes = []
prop('sources.list').split(',').each { name ->
    new File(name.trim()).eachLine { raw ->
        def line = raw.replaceAll(/\s+#.*$/, '').replaceAll(/^#.*$/, '').trim()
        if (!line) return
        if (line.startsWith('!')) excludes << toRegex(line.substring(1).trim())
        else includes << toRegex(line)
    }
}
def all = Boolean.parseBoolean(prop('sources.all') as String)
// -Dsources.javaonly=true: only the .java files (an early look at javac's errors)
def javaOnly = Boolean.parseBoolean((prop('sources.javaonly') ?: 'false') as String)
def out = new File(project.build.directory, 'selected-src')
out.deleteDir()
out.mkdirs()
int n = 0
def root = javaDir.toPath()
javaDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!(f.name.endsWith('.java') || f.name.endsWith('.kt'))) return
    if (javaOnly && !f.name.endsWith('.java')) return
    def rel = root.relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
    if (!all && !includes.any { it.matcher(rel).matches() }) return
    if (excludes.any { it.matcher(rel).matches() }) return
    def link = new File(out, rel)
    link.parentFile.mkdirs()
    Files.createSymbolicLink(link.toPath(), f.toPath())
    n++
}
def stubs = new File(base, 'stubs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)
log.info("sources: ${n} own files from ${all ? 'the whole tree' : prop('sources.list')}")
