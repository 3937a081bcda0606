// Android support for a plain Maven build (no Gradle, no Android SDK).
// Run by gmavenplus-plugin (goal execute) in phase initialize. It
//  1. resolves the Android dependencies listed in the properties android.deps / android.testDeps
//     (g:a[:v] per line; versions may come from <dependencyManagement>, e.g. an imported BOM),
//     transitively, newest version wins (like Gradle), reading each POM's <packaging> to fetch aar or jar;
//  2. also takes every aar that Maven itself resolved (e.g. androidx.test:monitor via Robolectric);
//  3. puts classes.jar (and libs/*.jar) of each AAR, and the plain jars, on the compile/test class path
//     by replacing the project's resolved artifacts (newest version per groupId:artifactId wins);
//  4. merges the AARs' manifest components into src/main/AndroidManifest.xml (target/android/AndroidManifest.xml);
//  5. runs Debian's aapt (v1) against the resources of org.robolectric:android-all:${android.aapt.platform} (API 34)
//     on src/main/res + every AAR's res/ (rewritten where aapt v1 rejects aapt2 syntax): R.java of the app package,
//     a resource apk (target/android/resources.ap_) and R.txt; then R.java of each AAR package from that AAR's R.txt
//     with this build's ids; writes com/android/tools/test_config.properties for Robolectric (binary resources).
// Outputs for debugging: target/android/{classpath.txt,aapt-command.txt,aapt-output.txt,AndroidManifest.xml}.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.VersionRangeRequest
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.artifact.DefaultArtifact as MavenArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def t0 = System.currentTimeMillis()
RepositorySystem system = session.container.lookup(RepositorySystem)
def rsession = session.repositorySession
def repos = project.remoteProjectRepositories
def newer = { String x, String y -> new ComparableVersion(x).compareTo(new ComparableVersion(y)) > 0 }
def props = new Properties(); props.putAll(project.properties); props.putAll(session.userProperties)
def out = new File(project.build.directory, 'android')
out.mkdirs()

// sources: src/main/java less the files listed in build/excluded-sources.txt (kept out of the build, one path a
// line, relative to the project), linked into target/app-sources; plus stubs/ (stand-ins for what is not served)
def srcMain = new File(project.basedir, 'src/main/java')
def exclList = new File(project.basedir, 'build/excluded-sources.txt')
def excludedSrc = (exclList.exists() ? exclList.readLines().collect { it.trim() }.findAll { it && !it.startsWith('#') } : []) as Set
def appSrc = new File(project.build.directory, 'app-sources')
appSrc.deleteDir()
int linked = 0
srcMain.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = project.basedir.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (excludedSrc.contains(rel) || !(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
    def to = new File(appSrc, srcMain.toPath().relativize(f.toPath()).toString())
    to.parentFile.mkdirs()
    try { java.nio.file.Files.createLink(to.toPath(), f.toPath()) } catch (Exception e) { java.nio.file.Files.copy(f.toPath(), to.toPath()) }
    linked++
}
project.compileSourceRoots.remove(srcMain.path)
project.addCompileSourceRoot(appSrc.path)
def stubs = new File(project.basedir, 'stubs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)
log.info("android: ${linked} source files in the build, ${excludedSrc.size()} kept out")

def managed = [:]
project.dependencyManagement?.dependencies?.each { managed[it.groupId + ':' + it.artifactId] = it.version }
def parseList = { String s -> (s ?: '').split(/[\s,]+/).findAll { it }.collect { def p = it.split(':'); [g: p[0], a: p[1], v: p.length > 2 ? p[2] : null] } }
def roots = parseList(props['android.deps']).collect { it + [scope: 'compile'] } +
            parseList(props['android.testDeps']).collect { it + [scope: 'test'] }
def excluded = parseList(props['android.exclude']).collect { it.g + ':' + it.a } as Set

def versionOf = { String g, String a, String v ->
    def m = managed[g + ':' + a]
    if (m) return m
    if (v == null) throw new IllegalStateException("no version for $g:$a (not in dependencyManagement)")
    if (v.startsWith('[') || v.startsWith('(')) {
        def r = system.resolveVersionRange(rsession, new VersionRangeRequest(new AetherArtifact(g, a, 'pom', v), repos, null))
        if (r.highestVersion == null) throw new IllegalStateException("cannot resolve range $g:$a:$v")
        return r.highestVersion.toString()
    }
    return v
}
def descriptors = [:]
def missing = new LinkedHashSet()
def localRepo = rsession.localRepository.basedir
def pomFile = { String g, String a, String v -> new File(localRepo, rsession.localRepositoryManager.getPathForLocalArtifact(new AetherArtifact(g, a, 'pom', v))) }
def depsOf = { String g, String a, String v ->
    def key = "$g:$a:$v".toString()
    if (!descriptors.containsKey(key)) {
        def res = system.readArtifactDescriptor(rsession, new ArtifactDescriptorRequest(new AetherArtifact(g, a, 'pom', v), repos, null))
        if (!pomFile(g, a, v).exists()) missing << key
        descriptors[key] = res.dependencies.findAll { !it.optional && it.scope in ['compile', 'runtime', ''] }
                .collect { [g: it.artifact.groupId, a: it.artifact.artifactId, v: it.artifact.version] }
    }
    descriptors[key]
}

// newest-wins fix point over the dependency graph (POMs only)
def best = [:]
def reach = [:]
boolean changed = true
int passes = 0
while (changed) {
    changed = false; passes++
    reach = [:]
    def queue = new ArrayDeque(roots)
    while (!queue.isEmpty()) {
        def d = queue.poll()
        def ga = d.g + ':' + d.a
        if (excluded.contains(ga) || excluded.contains(d.g + ':*')) continue
        def v = versionOf(d.g, d.a, d.v)
        if (best[ga] == null || newer(v, best[ga])) { best[ga] = v; changed = true }
        def prev = reach[ga]
        if (prev == 'compile' || prev == d.scope) continue
        reach[ga] = d.scope
        depsOf(d.g, d.a, best[ga]).each { queue.add(it + [scope: d.scope]) }
    }
}

// a POM missing for a version that lost to a newer one does not matter
missing = missing.findAll { k -> def q = k.split(':'); reach.containsKey(q[0] + ':' + q[1]) && best[q[0] + ':' + q[1]] == q[2] }
if (missing) throw new IllegalStateException('android: POMs not found in the repositories: ' + missing.join(', '))
// packaging of each selected module, from its POM in the local repository
def packagingOf = { String g, String a, String v ->
    def pom = pomFile(g, a, v)
    def m = (pom.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/)
    m.find() ? m.group(1) : 'jar'
}
def requests = []
reach.each { ga, scope ->
    def (g, a) = ga.split(':')
    def v = best[ga]
    def pk = packagingOf(g, a, v)
    if (pk == 'pom') return
    requests << new ArtifactRequest(new AetherArtifact(g, a, pk == 'aar' ? 'aar' : 'jar', v), repos, null)
}
def resolved = system.resolveArtifacts(rsession, requests)

// unpack AARs
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'
def aars = []   // [ga, v, dir, pkg, hasRes]
// AAR res/ is written for aapt2; rewrite what aapt v1 rejects
def aapt1Compat = { String x ->
    x.replaceAll(/<id(\s+name="[^"]*")\s*\/>/, '<item type="id"$1/>')
     .replaceAll(/<id(\s+name="[^"]*")\s*>\s*<\/id>/, '<item type="id"$1/>')
     // a framework attr used in a styleable must not carry a format for aapt v1 ("already been defined")
     .replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]*")\s*\/>/, '<attr $1/>')
     .replaceAll(/<attr\s+(name="android:[^"]*")\s+format="[^"]*"\s*\/>/, '<attr $1/>')
}
def stampText = 'v3'
def unpackAar = { String g, String a, String v, File aar ->
    def dir = new File(out, "aar/$g/$a-$v")
    def stamp = new File(dir, '.stamp')
    if (!stamp.exists() || stamp.text != stampText || stamp.lastModified() < aar.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(aar).withCloseable { z ->
            z.entries().each { e ->
                if (e.directory) return
                def n = e.name
                if (n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt' || n.startsWith('res/') || n.startsWith('libs/') || n.startsWith('assets/')) {
                    def f = new File(dir, n); f.parentFile.mkdirs()
                    if (n.startsWith('res/values') && n.endsWith('.xml')) f.text = aapt1Compat(z.getInputStream(e).getText('UTF-8'))
                    else z.getInputStream(e).withCloseable { i -> f.withOutputStream { o -> o << i } }
                }
            }
        }
        stamp.text = stampText
    }
    def mf = new File(dir, 'AndroidManifest.xml')
    def pm = mf.exists() ? (mf.text =~ /package\s*=\s*"([^"]+)"/) : null
    def pkg = pm != null && pm.find() ? pm.group(1) : null
    def jars = []
    if (new File(dir, 'classes.jar').exists()) jars << new File(dir, 'classes.jar')
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { jars << it }
    aars << [ga: g + ':' + a, v: v, dir: dir, pkg: pkg, hasRes: new File(dir, 'res').isDirectory() || (new File(dir, 'R.txt').exists() && new File(dir, 'R.txt').length() > 0)]
    jars
}
def mk = { String g, String a, String v, String scope, String classifier, File f ->
    def art = new MavenArtifact(g, a, v, scope, 'jar', classifier, jarHandler)
    art.file = f
    art
}

// merge: Maven's own artifacts (AARs swapped for their jars) + ours, newest version per g:a
def finalByKey = new LinkedHashMap()
def put = { art ->
    def key = art.groupId + ':' + art.artifactId + ':' + (art.classifier ?: '')
    def old = finalByKey[key]
    if (old == null || newer(art.version, old.version)) {
        if (old != null && old.scope == 'compile' && art.scope == 'test') art.scope = 'compile'
        finalByKey[key] = art
    } else if (art.scope == 'compile' && old.scope == 'test') old.scope = 'compile'
}
project.artifacts.each { art ->
    if (art.type == 'aar') {
        def jars = unpackAar(art.groupId, art.artifactId, art.version, art.file)
        jars.eachWithIndex { f, i -> put(mk(art.groupId, art.artifactId, art.version, art.scope, i == 0 ? null : 'aarlib' + i, f)) }
    } else put(art)
}
resolved.each { r ->
    def x = r.artifact
    def ga = x.groupId + ':' + x.artifactId
    def scope = reach[ga]
    if (x.extension == 'aar') {
        def jars = unpackAar(x.groupId, x.artifactId, x.version, x.file)
        jars.eachWithIndex { f, i -> put(mk(x.groupId, x.artifactId, x.version, scope, i == 0 ? null : 'aarlib' + i, f)) }
    } else put(mk(x.groupId, x.artifactId, x.version, scope, null, x.file))
}
project.resolvedArtifacts = new LinkedHashSet(finalByKey.values())
// drop AARs whose newer version won
def winners = finalByKey.values().collect { it.groupId + ':' + it.artifactId + ':' + it.version } as Set
aars = aars.findAll { winners.contains(it.ga + ':' + it.v) }.unique { it.dir.path }
new File(out, 'classpath.txt').text = finalByKey.values().collect { "${it.scope}\t${it.groupId}:${it.artifactId}:${it.version}${it.classifier ? ':' + it.classifier : ''}\t${it.file}" }.join('\n') + '\n'

// aapt: R.java + resource apk
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
if (!manifest.exists()) { log.info("android: ${reach.size()} modules (${aars.size()} aar), no AndroidManifest.xml: aapt skipped, ${System.currentTimeMillis() - t0} ms"); return }
def aapt = props['android.aapt'] ?: 'aapt'
def fw = system.resolveArtifact(rsession, new ArtifactRequest(new AetherArtifact('org.robolectric', 'android-all', 'jar', props['android.aapt.platform']), repos, null)).artifact.file
// merged manifest (aapt compiles it into the resource apk, which Robolectric reads): the app's, plus the components (activity, service, receiver, provider)
// that the AARs declare (e.g. ComponentActivity from ui-test-manifest, androidx.startup's InitializationProvider)
def ANDROID_NS = 'http://schemas.android.com/apk/res/android'
def dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
def appDoc = dbf.newDocumentBuilder().parse(manifest)
def appApp = appDoc.documentElement.getElementsByTagName('application').item(0)
def elementsOf = { node -> (0..<node.childNodes.length).collect { node.childNodes.item(it) }.findAll { it.nodeType == org.w3c.dom.Node.ELEMENT_NODE } }
def seen = [:]
def appPkg = appDoc.documentElement.getAttribute('package')
elementsOf(appApp).each { c -> def n = c.getAttributeNS(ANDROID_NS, 'name'); seen[c.tagName + ' ' + (n.startsWith('.') ? appPkg + n : n)] = c }
def fixPlaceholders
fixPlaceholders = { node ->
    def attrs = node.attributes
    for (int i = 0; attrs != null && i < attrs.length; i++) { def at = attrs.item(i); if (at.value.contains('${applicationId}')) at.value = at.value.replace('${applicationId}', appPkg) }
    elementsOf(node).each { fixPlaceholders(it) }
}
aars.each { e ->
    def mf = new File(e.dir, 'AndroidManifest.xml')
    if (!mf.exists()) return
    def libApp = dbf.newDocumentBuilder().parse(mf).documentElement.getElementsByTagName('application').item(0)
    if (libApp == null) return
    elementsOf(libApp).findAll { it.tagName in ['activity', 'activity-alias', 'service', 'receiver', 'provider'] }.each { c ->
        def n = c.getAttributeNS(ANDROID_NS, 'name')
        if (n.startsWith('.')) { n = e.pkg + n; c.setAttributeNS(ANDROID_NS, 'android:name', n) }
        def imported = appDoc.importNode(c, true)
        fixPlaceholders(imported)
        def key = c.tagName + ' ' + n
        def old = seen[key]
        if (old == null) { appApp.appendChild(imported); seen[key] = imported }
        else {
            def names = elementsOf(old).collect { it.getAttributeNS(ANDROID_NS, 'name') } as Set
            elementsOf(imported).findAll { !names.contains(it.getAttributeNS(ANDROID_NS, 'name')) }.each { old.appendChild(it) }
        }
    }
}
def stripTools
stripTools = { node ->
    def attrs = node.attributes
    if (attrs != null) (0..<attrs.length).collect { attrs.item(it) }.findAll { it.namespaceURI == 'http://schemas.android.com/tools' || it.nodeName == 'xmlns:tools' }.each { node.removeAttributeNode(it) }
    elementsOf(node).each { stripTools(it) }
}
stripTools(appDoc.documentElement)
def mergedManifest = new File(out, 'AndroidManifest.xml')
def tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer()
tf.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, 'yes')
tf.transform(new javax.xml.transform.dom.DOMSource(appDoc), new javax.xml.transform.stream.StreamResult(mergedManifest))

def appRes = new File(project.basedir, 'src/main/res')
def genDir = new File(project.build.directory, 'generated-sources/aapt')
def apk = new File(out, 'resources.ap_')
genDir.deleteDir(); genDir.mkdirs()
// --utf16: aapt v1's UTF-8 string pools cut strings past 32767 chars (res/xml/remote_config_defaults.xml has one)
def cmd = [aapt, 'package', '-f', '-m', '--utf16', '--auto-add-overlay', '--no-version-vectors', '-M', mergedManifest.path, '-I', fw.path, '-J', genDir.path, '-F', apk.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
aars.each { if (new File(it.dir, 'res').isDirectory()) cmd += ['-S', new File(it.dir, 'res').path] }
def appAssets = new File(project.basedir, 'src/main/assets')
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
def symDir = new File(out, 'symbols'); symDir.deleteDir(); symDir.mkdirs()
cmd += ['--output-text-symbols', symDir.path]
new File(out, 'aapt-command.txt').text = cmd.join(' ') + '\n'
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def aaptOut = proc.inputStream.text
int rc = proc.waitFor()
new File(out, 'aapt-output.txt').text = aaptOut
if (rc != 0) { log.error(aaptOut); throw new IllegalStateException("aapt failed with exit code $rc (command in ${out}/aapt-command.txt)") }
// R classes of the libraries: the names listed in each AAR's R.txt, with the ids of this build (like AGP does)
def appSyms = [:]
def symFile = symDir.listFiles().find { it.name == 'R.txt' }
symFile.eachLine { l -> def q = l.split(' ', 4); if (q.length >= 3) appSyms[q[1] + ' ' + q[2]] = q }
def javaOf = { q -> q[0] == 'int[]' ? "    public static final int[] ${q[2]} = ${q[3]};" : "    public static final int ${q[2]} = ${q[3]};" }
def libPkgs = 0
aars.findAll { it.pkg && it.hasRes && it.pkg != appPkg }.groupBy { it.pkg }.each { pkg, list ->
    def byType = new TreeMap()
    list.each { e ->
        def rtxt = new File(e.dir, 'R.txt')
        def names = rtxt.exists() ? rtxt.readLines().collect { it.split(' ', 4) }.findAll { it.length >= 3 }.collect { it[1] + ' ' + it[2] } : appSyms.keySet()
        names.each { k -> def q = appSyms[k]; if (q) byType.computeIfAbsent(q[1]) { new TreeMap() }[q[2]] = q }
    }
    if (byType.isEmpty()) return
    def f = new File(genDir, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    f.withWriter('UTF-8') { w ->
        w << "package ${pkg};\n\n/** Generated by build/android.groovy from the AAR's R.txt with this build's resource ids. */\npublic final class R {\n  private R() {}\n"
        byType.each { type, entries ->
            w << "  public static final class ${type} {\n    private ${type}() {}\n"
            entries.values().each { q -> w << javaOf(q) << '\n' }
            w << "  }\n"
        }
        w << "}\n"
    }
    libPkgs++
}
project.addCompileSourceRoot(genDir.path)

def cfg = new File(project.build.directory, 'generated-test-resources/android/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def p = new Properties()
p['android_merged_manifest'] = mergedManifest.absolutePath
p['android_resource_apk'] = apk.absolutePath
p['android_custom_package'] = appPkg
cfg.withWriter { p.store(it, 'written by build/android.groovy') }
def tr = new org.apache.maven.model.Resource(); tr.directory = new File(project.build.directory, 'generated-test-resources/android').path
project.addTestResource(tr)
log.info("android: ${reach.size()} modules (${aars.size()} aar) in ${passes} passes, ${libPkgs} library R classes, ${System.currentTimeMillis() - t0} ms")
