#!/usr/bin/env python3
"""Merges the manifests of the AARs (android-deps/target/aar-files-main/*/exploded/AndroidManifest.xml) into the app's
src/main/AndroidManifest.xml, as the Android manifest merger does for what the app runs: each library's components
(provider, receiver, activity, service, activity-alias, with their meta-data and intent-filters), its
uses-permission/permission and its queries. ${applicationId} becomes the app's package. The app's own entries stay as
they are: a component the app declares is not taken from a library (with tools:node="merge" on it, the library's
children it lacks are added); an app entry marked tools:node="remove" keeps the libraries' entry of that name out and
is itself dropped. Library components of one name (androidx.startup's InitializationProvider in several AARs) become
one, their meta-data joined. tools: attributes are dropped (aapt and the package parser don't read them).
Writes app/target/manifest/AndroidManifest.xml, which aapt-res.py compiles and Robolectric reads.
usage: merge-manifest.py <project-root> <app-module-dir> <android-deps-target-dir>"""
import glob, os, sys
import xml.etree.ElementTree as ET
root, app, deps_target = sys.argv[1:4]
A = '{http://schemas.android.com/apk/res/android}'
T = '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1])
COMPONENTS = ('provider', 'receiver', 'activity', 'service', 'activity-alias')

def strip_tools(el):
    for k in [k for k in el.attrib if k.startswith(T)]: del el.attrib[k]
    for c in el: strip_tools(c)
    return el

def name(el): return el.get(A + 'name')

man = ET.parse(os.path.join(root, 'src/main/AndroidManifest.xml')).getroot()
pkg = man.get('package')
application = man.find('application')
removed = set()   # names the app marks tools:node="remove"
for parent in [man, application] + list(application):
    for el in list(parent):
        if el.get(T + 'node') == 'remove':
            removed.add(name(el)); parent.remove(el)
apps = {name(el): el for el in application if el.tag in COMPONENTS}
perms = {(el.tag, name(el)) for el in man if el.tag in ('uses-permission', 'permission')}
queries = man.find('queries')
added = {}   # library components taken in, by name
counts = {}
for f in sorted(glob.glob(os.path.join(deps_target, 'aar-files-main', '*', 'exploded', 'AndroidManifest.xml'))):
    lib = ET.fromstring(open(f, encoding='utf-8').read().replace('${applicationId}', pkg))
    aar = os.path.basename(os.path.dirname(os.path.dirname(f)))
    for el in lib:
        if el.tag in ('uses-permission', 'permission') and (el.tag, name(el)) not in perms and name(el) not in removed:
            perms.add((el.tag, name(el))); man.insert(list(man).index(application), strip_tools(el))
        elif el.tag == 'queries':
            if queries is None:
                queries = ET.Element('queries'); man.insert(list(man).index(application), queries)
            have = {ET.tostring(q) for q in queries}
            for q in el:
                if ET.tostring(strip_tools(q)) not in have: queries.append(q)
    for el in (lib.find('application') if lib.find('application') is not None else []):
        n = name(el)
        if el.tag not in COMPONENTS or n in removed: continue
        into = added.get(n)
        if into is None and n in apps:
            if apps[n].get(T + 'node') != 'merge': continue
            into = apps[n]
        if into is not None:   # same component from another library (or the app's merge): join the children it lacks
            have = {ET.tostring(x) for x in into}
            metas = {name(x) for x in into if x.tag == 'meta-data'}
            for c in map(strip_tools, el):
                if c.tag == 'meta-data' and (name(c) in metas or name(c) in removed) or ET.tostring(c) in have: continue
                into.append(c)
            continue
        added[n] = strip_tools(el); application.append(el); counts[aar] = counts.get(aar, 0) + 1
strip_tools(man)
out = os.path.join(app, 'target', 'manifest'); os.makedirs(out, exist_ok=True)
ET.ElementTree(man).write(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8', xml_declaration=True)
print(f'manifest: {len(added)} library components merged ({", ".join(f"{k} {v}" for k, v in counts.items())})')
