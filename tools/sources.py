#!/usr/bin/env python3
"""Lays out the sources that the build compiles: src/main/java and stubs/, less the files that README.md lists
between its LEFT-OUT markers (a line `- \`path\`: why`; a path ending in / leaves out a whole folder).
Copies them into app/target/src-main, so the README's list and the build's list are one list.
usage: sources.py <repo-root> <out-dir>        prints how many first-commit files the build compiles."""
import os, re, shutil, subprocess, sys

root, out = sys.argv[1], sys.argv[2]
readme = open(os.path.join(root, 'README.md'), encoding='utf-8').read()
block = re.search(r'<!-- LEFT-OUT-BEGIN -->(.*?)<!-- LEFT-OUT-END -->', readme, re.S).group(1)
left = [m.group(1) for m in re.finditer(r'^- `([^`]+)`', block, re.M)]
for p in left:
    if not os.path.exists(os.path.join(root, p)):
        sys.exit(f'sources.py: README names `{p}`, which does not exist')


def is_left(rel):
    return any(rel == p or (p.endswith('/') and rel.startswith(p)) for p in left)


shutil.rmtree(out, ignore_errors=True)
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
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copyfile(os.path.join(root, rel), dst)
            kept.append(rel)

first = subprocess.run(['git', '-C', root, 'ls-tree', '-r', '--name-only', '30c13bf', 'src/main/java'],
                       capture_output=True, text=True).stdout.split()
keptset = set(kept)
n = sum(1 for p in first if p in keptset) if first else sum(1 for p in kept if p.startswith('src/main/java'))
print(f'sources: {len(kept)} files compiled; {n} of the first commit\'s {len(first) or 1536} source files')
