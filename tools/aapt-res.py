#!/usr/bin/env python3
"""Compile app res/ and the manifest that merge-manifest.py merged (app/target/manifest) + the res/ of every AAR with Debian's aapt (v1) against Debian's API-29 framework-res.apk.
Writes R.java for the app package, every AAR package and the extra app packages; resources.ap_; and
com/android/tools/test_config.properties for Robolectric.
usage: aapt-res.py <project-root> <app-module-dir> <android-deps-target-dir> <extra-packages colon separated>"""
import os, re, sys, subprocess, shutil, glob
root, app, deps_target, extra = sys.argv[1], sys.argv[2], sys.argv[3], (sys.argv[4] if len(sys.argv) > 4 else '')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
tgt = os.path.join(app, 'target')
manifest = os.path.join(tgt, 'manifest', 'AndroidManifest.xml')   # written by merge-manifest.py
work = os.path.join(tgt, 'aapt'); gen = os.path.join(tgt, 'generated-sources', 'r')
shutil.rmtree(work, ignore_errors=True); shutil.rmtree(gen, ignore_errors=True)
os.makedirs(work); os.makedirs(gen)

# 1. attributes the API-29 framework knows (public ones)
dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
known = set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', dump))
assert len(known) > 1000, 'could not read framework attrs'

# 2. copy AAR res, rewriting references to android: attrs newer than API 29
libs = []
macros = {}
unknown_seen = set()
skipped_dirs = set()
def fix_values(txt):
    def styleable_attr(m):
        name = m.group(1)
        if name in known: return m.group(0)
        unknown_seen.add(name)
        # same R field name (Styleable_android_X) but an app-namespace attr: code keeps linking, value never set
        return f'<attr name="android_{name}" format="reference|string|integer|float|color|dimension|boolean|fraction"/>'
    # a format on a framework attr inside a styleable is an error for aapt v1
    txt = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"\s*/>', r'<attr name="\1"/>', txt)
    txt = re.sub(r'<attr\s+name="android:(\w+)"\s*/>', styleable_attr, txt)
    def style_item(m):
        if m.group(1) in known: return m.group(0)
        unknown_seen.add(m.group(1)); return ''
    txt = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>', style_item, txt, flags=re.S)
    # aapt2-only <macro>: kept aside and written into the places that name it (see below)
    def macro(m):
        macros[m.group(1)] = m.group(2).strip(); return ''
    txt = re.sub(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', macro, txt, flags=re.S)
    # a fraction dimen must be written as an item for aapt v1
    txt = re.sub(r'<dimen\s+name="([^"]+)"\s*>([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', txt)
    # aapt2-only short form <id name="x"/>
    txt = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', txt)
    # aapt2 infers format="enum|flags" from the children; aapt v1 needs it spelled out
    def attr_fmt(m):
        head, body = m.group(1), m.group(2)
        if 'format=' in head: return m.group(0)
        fmt = 'enum' if '<enum' in body else ('flags' if '<flag' in body else None)
        return m.group(0) if not fmt else f'<attr format="{fmt}"{head[5:]}>{body}</attr>'
    txt = re.sub(r'(<attr\b[^>/]*)>(.*?)</attr>', attr_fmt, txt, flags=re.S)
    return txt
def fix_xml_attrs(txt):
    txt = txt.replace('"@id/', '"@+id/')     # aapt2 accepts forward id references; aapt v1 needs @+id
    def attr(m):
        if m.group(1) in known: return m.group(0)
        unknown_seen.add(m.group(1)); return ''
    return re.sub(r'\s+android:(\w+)="[^"]*"', attr, txt)
for kind in ('main', 'test'):
    for d in sorted(glob.glob(os.path.join(deps_target, f'aar-files-{kind}', '*', 'exploded'))):
        res = os.path.join(d, 'res')
        man = open(os.path.join(d, 'AndroidManifest.xml')).read()
        pkg = re.search(r'package="([^"]+)"', man).group(1)
        if not os.path.isdir(res) or not os.listdir(res): continue
        name = os.path.basename(os.path.dirname(d))
        if any(os.path.basename(o) == name for _, o in libs): continue
        out = os.path.join(work, 'libres', name)
        for dirp, _, files in os.walk(res):
            for f in files:
                src = os.path.join(dirp, f); rel = os.path.relpath(src, res)
                mv = re.search(r'-v(\d+)(?:-|/|$)', rel.split(os.sep)[0] + '/')
                # glance-appwidget's layout-v31+/values-v31 (ids and layouts of its API-31 path, which Robolectric's
                # SDK takes) compile once unknown android: attrs are dropped; its drawable-v31 names API-31 dimens
                glance = name.startswith('glance-appwidget') and rel.startswith(('layout', 'values'))
                if mv and int(mv.group(1)) > 29 and not glance:  # needs framework resources newer than API-29 framework-res.apk
                    skipped_dirs.add(rel.split(os.sep)[0]); continue
                dst = os.path.join(out, rel); os.makedirs(os.path.dirname(dst), exist_ok=True)
                if f.endswith('.xml'):
                    t = open(src, encoding='utf-8').read()
                    t = fix_values(t) if rel.startswith('values') else fix_xml_attrs(t)
                    open(dst, 'w', encoding='utf-8').write(t)
                else:
                    shutil.copyfile(src, dst)
        libs.append((pkg, out))

if macros:
    for _, out in libs:
        for dirp, _, files in os.walk(out):
            for f in files:
                if not f.endswith('.xml'): continue
                path = os.path.join(dirp, f); t = open(path, encoding='utf-8').read()
                if '@macro/' in t:
                    open(path, 'w', encoding='utf-8').write(re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], t))
# 3. the app's res: data-binding layouts (<layout> root) become plain layouts, as the data-binding compiler makes
#    them: <data> dropped, the root view tagged "layout/<name>_0" and each view with a binding expression tagged
#    "binding_<n>" (the tags that the binding classes' mapBindings reads)
from xml.dom import minidom
appres = os.path.join(work, 'appres')
shutil.copytree(os.path.join(root, 'src/main/res'), appres)
for d in glob.glob(os.path.join(appres, 'layout*')):
    for f in glob.glob(os.path.join(d, '*.xml')):
        doc = minidom.parse(f)
        top = doc.documentElement
        if top.tagName != 'layout': continue
        view = [n for n in top.childNodes if n.nodeType == n.ELEMENT_NODE and n.tagName != 'data'][0]
        for name, value in list(top.attributes.items()):
            if name.startswith('xmlns') and not view.hasAttribute(name): view.setAttribute(name, value)
        view.setAttribute('android:tag', f'{os.path.basename(d)}/{os.path.basename(f)[:-4]}_0')
        n = 0
        for el in view.getElementsByTagName('*'):
            bound = [a for a, v in el.attributes.items() if v.startswith('@{') or v.startswith('@={')]
            for a in bound: el.removeAttribute(a)
            if bound:
                n += 1; el.setAttribute('android:tag', f'binding_{n}')
        for a, v in list(view.attributes.items()):
            if v.startswith('@{') or v.startswith('@={'): view.removeAttribute(a)
        open(f, 'w', encoding='utf-8').write('<?xml version="1.0" encoding="utf-8"?>\n' + view.toxml())

# the manifest: foreground service types newer than API 29 (health, ...) are flags that the API-29 framework lacks;
# aapt compiles a copy without them, Robolectric reads the merged manifest as written
API29_FGS_TYPES = {'dataSync', 'mediaPlayback', 'phoneCall', 'location', 'connectedDevice', 'mediaProjection'}
def fgs_types(m):
    kept = [t for t in m.group(1).split('|') if t in API29_FGS_TYPES]
    return f' android:foregroundServiceType="{"|".join(kept)}"' if kept else ''
aapt_manifest = os.path.join(work, 'AndroidManifest.xml')
open(aapt_manifest, 'w', encoding='utf-8').write(
    re.sub(r'\s+android:foregroundServiceType="([^"]*)"', fgs_types, open(manifest, encoding='utf-8').read()))

pkgs = []
for p, _ in libs:
    if p not in pkgs: pkgs.append(p)
pkgs += [p for p in extra.split(':') if p]
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--no-crunch',
       '-M', aapt_manifest, '-I', FRAMEWORK,
       '-S', appres]
for _, r in libs: cmd += ['-S', r]
assets = os.path.join(root, 'src/main/assets')
if os.path.isdir(assets): cmd += ['-A', assets]
cmd += ['-J', gen, '--extra-packages', ':'.join(pkgs), '--output-text-symbols', work,
        '-F', os.path.join(work, 'resources.ap_')]
open(os.path.join(work, 'aapt-cmd.txt'), 'w').write(' '.join(cmd))
r = subprocess.run(cmd, capture_output=True, text=True)
open(os.path.join(work, 'aapt.log'), 'w').write(r.stdout + r.stderr)
if r.returncode:
    sys.stderr.write(r.stderr[-6000:]); sys.exit(r.returncode)
print(f'aapt: {len(libs)} AAR res folders, {len(pkgs)} R packages, rewrote newer android attrs: {sorted(unknown_seen)}; skipped qualifier dirs: {sorted(skipped_dirs)}')

# 3. Robolectric binary-resources config (read from the test class path)
cfgdir = os.path.join(tgt, 'test-classes', 'com', 'android', 'tools'); os.makedirs(cfgdir, exist_ok=True)
with open(os.path.join(cfgdir, 'test_config.properties'), 'w') as f:
    f.write(f'android_resource_apk={os.path.abspath(os.path.join(work, "resources.ap_"))}\n')
    f.write(f'android_merged_manifest={os.path.abspath(manifest)}\n')
    if os.path.isdir(assets): f.write(f'android_merged_assets={os.path.abspath(assets)}\n')
    f.write('android_custom_package=com.caldedex.app\n')
