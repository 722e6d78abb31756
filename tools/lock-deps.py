#!/usr/bin/env python3
"""Bootstrap helper (run only when tools/deps-spec/pom.xml or versions change).
Maven resolves the graph of tools/deps-spec/pom.xml (POMs only, no artifacts); many Gradle-written POMs
refer to AARs without <type>aar</type> (Maven would then look for a .jar that does not exist), so the
real type is taken from each artifact's own POM <packaging>. The result is written into
android-deps/pom.xml as a flat list, each entry with a *:* exclusion (no further transitive resolution)."""
import re, subprocess, sys, os
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser('~/.m2/repository')
tree = os.path.join(ROOT, 'tools/deps-spec/target-tree.txt')
r = subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(ROOT, 'tools/deps-spec/pom.xml'), 'dependency:tree',
                    '-Dscope=test', '-DoutputFile=' + tree], capture_output=True, text=True)
if r.returncode: print(r.stdout[-3000:], r.stderr[-3000:]); sys.exit(1)
seen = {}
for line in open(tree).read().splitlines()[1:]:
    m = re.search(r'([\w.\-]+):([\w.\-]+):(jar|aar|pom|bundle)(?::([\w.\-]+))?:([\w.\-]+):(\w+)', line)
    if not m: continue
    g, a, t, cl, v, sc = m.groups()
    if cl: continue
    sc = 'test' if sc == 'test' else 'compile'
    if (g, a) in seen and seen[(g, a)][1] == 'compile': continue
    seen[(g, a)] = (v, sc)
out = []
for (g, a), (v, sc) in sorted(seen.items(), key=lambda x: (x[1][1], x[0])):
    pom = f'{M2}/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.pom'
    if not os.path.exists(pom):       # KMP roots and -jvm variants the mirror lacks; the -android AAR is in the tree
        print('skipped (no POM served):', g, a, v); continue
    m = re.search(r'<packaging>(\w+)</packaging>', open(pom).read())
    pk = m.group(1) if m else 'jar'
    if pk == 'pom': continue          # Gradle-metadata roots (kotlinx): the -jvm/-android child is in the tree
    if g == 'org.jetbrains.kotlin': continue   # stdlib comes from the app's own Kotlin version
    t = '<type>aar</type>' if pk == 'aar' else ''
    s = '<scope>test</scope>' if sc == 'test' else ''
    out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{s}'
               f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
p = os.path.join(ROOT, 'android-deps/pom.xml')
s = open(p).read()
s = re.sub(r'(    <!-- LOCK-BEGIN[^\n]*\n).*?(    <!-- LOCK-END -->)', lambda m: m.group(1) + '\n'.join(out) + '\n' + m.group(2), s, flags=re.S)
open(p, 'w').write(s)
print(len(out), 'dependencies locked')
