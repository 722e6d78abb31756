#!/usr/bin/env python3
"""Lays out the sources that the build compiles: src/main/java and stubs/, less the files that README.md lists
between its LEFT-OUT markers (a line `- \`path\`: why`; a path ending in / leaves out a whole folder).
Copies them into app/target/src-main (the files with Room annotations into src-main-kapt), so the README's list and the build's list are one list.
usage: sources.py <repo-root> <out-dir> [<kapt-generated-dir>]        prints how many first-commit files the build compiles."""
import os, re, shutil, subprocess, sys

root, out = sys.argv[1], sys.argv[2]
if len(sys.argv) > 3:
    # after kapt: the build makes only what the first commit lacks, so a generated class that the sources
    # already hold (AppDatabase_Impl) is dropped from the generated set
    gen = sys.argv[3]
    for d, _, files in os.walk(gen):
        for f in files:
            rel = os.path.splitext(os.path.relpath(os.path.join(d, f), gen))[0]
            if os.path.exists(os.path.join(out, rel + '.kt')) or os.path.exists(os.path.join(out, rel + '.java')):
                os.remove(os.path.join(d, f)); print('sources: kept the given', rel)
    sys.exit(0)
readme = open(os.path.join(root, 'README.md'), encoding='utf-8').read()
block = re.search(r'<!-- LEFT-OUT-BEGIN -->(.*?)<!-- LEFT-OUT-END -->', readme, re.S).group(1)
left = [m.group(1) for m in re.finditer(r'^- `([^`]+)`', block, re.M)]
for p in left:
    if not os.path.exists(os.path.join(root, p)):
        sys.exit(f'sources.py: README names `{p}`, which does not exist')


def is_left(rel):
    return any(rel == p or (p.endswith('/') and rel.startswith(p)) for p in left)


kapt = out + '-kapt'
shutil.rmtree(out, ignore_errors=True); shutil.rmtree(kapt, ignore_errors=True)
for old in ('generated-sources/kapt', 'kaptStubs', 'kaptIncrementalData'):     # kapt's output of a former list
    shutil.rmtree(os.path.join(os.path.dirname(out), old), ignore_errors=True)
os.makedirs(kapt)
kept = []
for base in ('src/main/java', 'stubs'):
    for d, _, files in os.walk(os.path.join(root, base)):
        for f in files:
            if not f.endswith(('.kt', '.java')):
                continue
            rel = os.path.relpath(os.path.join(d, f), root)
            if is_left(rel):
                continue
            dst = os.path.join(out, os.path.relpath(rel, base))
            if os.path.exists(dst):
                sys.exit(f'sources.py: {rel} stands twice in the build')
            # Room's processor (kapt) reads only the folder of the files that hold Room's annotations
            if re.search(r'^\s*@(Database|Dao|Entity|TypeConverter)\b', open(os.path.join(root, rel), encoding='utf-8').read(), re.M):
                dst = os.path.join(kapt, os.path.relpath(rel, base))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copyfile(os.path.join(root, rel), dst)
            kept.append(rel)

first = subprocess.run(['git', '-C', root, 'ls-tree', '-r', '--name-only', '30c13bf', 'src/main/java'],
                       capture_output=True, text=True).stdout.split()
# Route handlers are registered at start through java.util.ServiceLoader: the build lists every handler class it
# compiles (a public class with a no-argument constructor that implements RouteHandler), as the framework's build
# registered every handler of the app.
handlers = []
for rel in kept:
    text = open(os.path.join(root, rel), encoding='utf-8').read()
    pkg = re.search(r'^package\s+([\w.]+)', text, re.M)
    for m in re.finditer(r'^(?:open |public )?class\s+(\w+)\s*(?:\(\s*\))?\s*(?::|implements)\s*(?:[\w.]+\s*,\s*)*RouteHandler\s*<', text, re.M):
        handlers.append(f'{pkg.group(1)}.{m.group(1)}')
services = os.path.join(os.path.dirname(out), 'generated-resources', 'META-INF', 'services')
os.makedirs(services, exist_ok=True)
open(os.path.join(services, 'com.zaldanor.android.core.route.RouteHandler'), 'w').write(''.join(h + '\n' for h in sorted(handlers)))
keptset = set(kept)
n = sum(1 for p in first if p in keptset) if first else sum(1 for p in kept if p.startswith('src/main/java'))
print(f'sources: {len(kept)} files compiled, {len(handlers)} route handlers; {n} of the first commit\'s {len(first) or 1536} source files')
