#!/usr/bin/env python3
"""The Android part of the Maven build (phase generate-sources), in place of the Android Gradle plugin.

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars/main (and the test-only ones
   of target/aars/test) into target/aar/<name>/, and their classes.jar and libs/*.jar into
   target/classes (target/test-classes for the test-only ones).
2. Rewrites each library's res/ for Debian's aapt (aapt1, API 29 framework-res.apk) into
   target/aar-res/<name>/ (the rewrites are below).
3. Links src/main/res and the libraries' res with aapt: target/resources.ap_ (read by Robolectric)
   and the app's R (target/generated-sources/r), then writes each library's own R class from its
   R.txt with the ids that aapt gave.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'ru.aldera.hivetaxidriverapp.beemsk'
T = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else 'target')
ANDROID = 'http://schemas.android.com/apk/res/android'
AAPT = 'http://schemas.android.com/aapt'
A = '{%s}' % ANDROID
for prefix, uri in [('android', ANDROID), ('app', 'http://schemas.android.com/apk/res-auto'),
                    ('tools', 'http://schemas.android.com/tools'), ('aapt', AAPT),
                    ('xliff', 'urn:oasis:names:tc:xliff:document:1.2')]:
    ET.register_namespace(prefix, uri)


def unpack():
    main = sorted(glob.glob(f'{T}/aars/main/*.aar'))
    names = {os.path.basename(p) for p in main}
    test = [p for p in sorted(glob.glob(f'{T}/aars/test/*.aar')) if os.path.basename(p) not in names]
    for aars, classes in ((main, f'{T}/classes'), (test, f'{T}/test-classes')):
        os.makedirs(classes, exist_ok=True)
        for aar in aars:
            d = f'{T}/aar/{os.path.basename(aar)[:-4]}'
            stamp = f'{d}/.unpacked'
            if os.path.exists(stamp) and os.path.exists(f'{classes}/.aar-{os.path.basename(d)}'):
                continue
            shutil.rmtree(d, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(d)
            for jar in [f'{d}/classes.jar'] + sorted(glob.glob(f'{d}/libs/*.jar')):
                if not os.path.exists(jar):
                    continue
                with zipfile.ZipFile(jar) as z:
                    for e in z.infolist():
                        n = e.filename
                        if e.is_dir() or n == 'META-INF/MANIFEST.MF' or n.endswith('module-info.class') \
                                or n.startswith('META-INF/versions/') or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', n):
                            continue
                        if not os.path.exists(f'{classes}/{n}'):
                            z.extract(e, classes)
            open(stamp, 'w').close()
            open(f'{classes}/.aar-{os.path.basename(d)}', 'w').close()
    return [f'{T}/aar/{os.path.basename(p)[:-4]}' for p in main]


def framework_public():
    """type -> names that API 29's framework-res makes public."""
    out = {}
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    for m in re.finditer(r'spec resource 0x\w+ android:(\w+)/(\S+): flags=0x40000000', dump):
        out.setdefault(m.group(1), set()).add(m.group(2))
    return out


class Rewriter:
    """Rewrites library res written for aapt2 into what aapt1 links."""

    def __init__(self, public, libs):
        self.public = public
        self.macros = {}
        self.attr_seen = set()
        for lib in libs:
            for f in glob.glob(f'{lib}/res/values*/*.xml'):
                root = parse(f)
                if root is None:
                    continue
                for e in root.iter('macro'):
                    self.macros[e.get('name')] = (e.text or '').strip()

    def android_ok(self, name, kind='attr'):
        return name in self.public.get(kind, ())

    def ref_ok(self, value):
        """False for a reference to a framework resource that API 29 doesn't make public."""
        if not isinstance(value, str):
            return True
        m = re.match(r'^[@?](?:\*?android:)(?:(\w+)/)?([\w.]+)$', value.strip())
        if not m:
            return True
        kind = m.group(1) or 'attr'
        return self.android_ok(m.group(2), kind)

    def value(self, v):
        if v is None:
            return v
        for _ in range(10):
            m = re.search(r'@macro/([\w.]+)', v)
            if not m:
                break
            v = v.replace(m.group(0), self.macros.get(m.group(1), ''))
        if re.match(r'^@android:color/system_', v.strip()):
            return '#FF808080'
        return v

    def attrs(self, e):
        for k in list(e.attrib):
            if k.startswith(A) and not self.android_ok(k[len(A):]):
                del e.attrib[k]
                continue
            v = self.value(e.attrib[k])
            if not self.ref_ok(v):
                del e.attrib[k]
            else:
                e.attrib[k] = v

    def values(self, root):
        for parent in list(root.iter()):
            for e in list(parent):
                if e.tag == 'macro':
                    parent.remove(e)
                    continue
                if e.text:
                    e.text = self.value(e.text)
                if e.tag == 'id' and parent is root:
                    e.tag = 'item'
                    e.set('type', 'id')
                    e.text = None
                if e.tag == 'dimen' and (e.text or '').strip().endswith('%'):
                    e.tag = 'item'
                    e.set('type', 'dimen')
                    e.set('format', 'fraction')
                if e.tag == 'item' and parent.tag == 'style':
                    n = e.get('name', '')
                    if n.startswith('android:') and not self.android_ok(n[8:]):
                        parent.remove(e)
                        continue
                    if not self.ref_ok(e.text):
                        parent.remove(e)
                        continue
                if e.tag == 'style':
                    p = e.get('parent')
                    if p and not self.ref_ok(p.replace('android:style/', '@android:style/', 1)
                                             if p.startswith('android:') else p):
                        e.set('parent', '')
                if e.tag in ('color', 'drawable') and not self.ref_ok(e.text):
                    e.text = '#FF808080'
                if e.tag == 'attr':
                    n = e.get('name', '')
                    if n.startswith('android:'):
                        if not self.android_ok(n[8:]):
                            if parent.tag == 'declare-styleable':
                                e.set('name', 'android_' + n[8:])
                                self.local_attrs.add('android_' + n[8:])
                            else:
                                parent.remove(e)
                            continue
                        for c in list(e):
                            e.remove(c)
                        for k in list(e.attrib):
                            if k != 'name':
                                del e.attrib[k]
                        continue
                    if parent is root:
                        if n in self.attr_seen:
                            parent.remove(e)
                            continue
                        self.attr_seen.add(n)
                    elif parent.tag == 'declare-styleable' and (e.get('format') or len(e)):
                        if n in self.attr_seen:
                            for c in list(e):
                                e.remove(c)
                            e.attrib.pop('format', None)
                        else:
                            self.attr_seen.add(n)

    def xml(self, root, base, extra):
        for e in root.iter():
            self.attrs(e)
        # inline <aapt:attr name="..."> children become files of their own, as aapt2 would make them
        count = 0
        for parent in list(root.iter()):
            for e in list(parent):
                if e.tag == '{%s}attr' % AAPT:
                    name = e.get('name')
                    child = list(e)[0]
                    fname = f'{base}__{count}'
                    count += 1
                    kind = 'animator' if child.tag in ('objectAnimator', 'set', 'animator') else 'drawable'
                    extra.append((kind, fname, child))
                    parent.remove(e)
                    parent.set(A + name[8:] if name.startswith('android:') else name, f'@{kind}/{fname}')

    def lib(self, lib, out):
        self.local_attrs = set()
        shutil.rmtree(out, ignore_errors=True)
        ids = set()
        for d in sorted(glob.glob(f'{lib}/res/*')):
            files = [f for f in sorted(glob.glob(f'{d}/*')) if os.path.isfile(f)]
            if not files:
                continue
            od = f'{out}/{os.path.basename(d)}'
            os.makedirs(od, exist_ok=True)
            for f in files:
                dst = f'{od}/{os.path.basename(f)}'
                if not f.endswith('.xml'):
                    shutil.copy(f, dst)
                    continue
                text = open(f, encoding='utf-8').read()
                ids |= set(re.findall(r'@\+?id/([\w.]+)', text))
                root = parse(f)
                if root is None:
                    shutil.copy(f, dst)
                    continue
                if os.path.basename(d).startswith('values'):
                    self.values(root)
                    write(root, dst)
                else:
                    extra = []
                    base = os.path.basename(f)[:-4]
                    self.xml(root, base, extra)
                    write(root, dst)
                    for kind, fname, child in extra:
                        ddir = f'{out}/{kind}' + os.path.basename(d)[len(os.path.basename(d).split('-')[0]):]
                        os.makedirs(ddir, exist_ok=True)
                        write(child, f'{ddir}/{fname}.xml')
        if ids or self.local_attrs:
            os.makedirs(f'{out}/values', exist_ok=True)
            with open(f'{out}/values/zz_generated.xml', 'w') as w:
                w.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
                for i in sorted(ids):
                    w.write(f'  <item type="id" name="{i}"/>\n')
                for a in sorted(self.local_attrs - self.attr_seen):
                    w.write(f'  <attr name="{a}" format="float"/>\n')
                    self.attr_seen.add(a)
                w.write('</resources>\n')


def parse(f):
    try:
        return ET.parse(f).getroot()
    except ET.ParseError:
        return None


def write(root, path):
    ET.ElementTree(root).write(path, encoding='utf-8', xml_declaration=True)


def merge_manifest(libs, public):
    """The app's manifest with what the libraries' manifests add, as the manifest merger does:
    their permissions and application components (a component that several declare gets the
    meta-data of each), ${applicationId} filled in, tools: and post-API-29 attributes left out."""
    root = parse('src/main/AndroidManifest.xml')
    app = root.find('application')
    have = {(e.tag, e.get(A + 'name')): e for e in list(root) + list(app)}

    def clean(e):
        for k in list(e.attrib):
            v = e.attrib[k].replace('${applicationId}', PACKAGE)
            if k.startswith('{http://schemas.android.com/tools}') or \
                    (k.startswith(A) and not (k[len(A):] in public.get('attr', ()))):
                del e.attrib[k]
            else:
                e.attrib[k] = v
        for c in e:
            clean(c)
        return e

    for lib in libs:
        lroot = parse(f'{lib}/AndroidManifest.xml')
        if lroot is None:
            continue
        items = [(root, e) for e in lroot.findall('uses-permission')]
        items += [(app, e) for e in (lroot.find('application') if lroot.find('application') is not None else [])]
        for parent, e in items:
            key = (e.tag, e.get(A + 'name'))
            if key in have:
                names = {c.get(A + 'name') for c in have[key]}
                have[key].extend(clean(c) for c in e if c.tag == 'meta-data' and c.get(A + 'name') not in names)
            else:
                parent.append(clean(e))
                have[key] = e
    write(root, f'{T}/AndroidManifest.xml')


def digest(paths):
    h = hashlib.sha1()
    for p in paths:
        walk = [(os.path.dirname(p), [], [os.path.basename(p)])] if os.path.isfile(p) else os.walk(p)
        for d, _, fs in sorted(walk):
            for f in sorted(fs):
                st = os.stat(os.path.join(d, f))
                h.update(f'{d}/{f}:{st.st_size}:{st.st_mtime_ns}\n'.encode())
    return h.hexdigest()


def rtxt(path):
    rows = []
    for line in open(path):
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)$', line.strip())
        if m:
            rows.append(m.groups())
    return rows


def lib_package(lib):
    m = re.search(r'package="([\w.]+)"', open(f'{lib}/AndroidManifest.xml').read())
    return m.group(1) if m else None


def main():
    libs = unpack()
    res_libs = [l for l in libs if os.path.isdir(f'{l}/res') and os.path.exists(f'{l}/R.txt')]
    res_libs.sort(key=lambda l: -os.path.getsize(f'{l}/R.txt'))
    gen = f'{T}/generated-sources/r'
    key = digest(['src/main/res', 'src/main/assets', 'src/main/AndroidManifest.xml', __file__] + [f'{l}/res' for l in res_libs])
    stamp = f'{T}/aar-res/.digest'
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(f'{T}/resources.ap_'):
        return config()
    public = framework_public()
    merge_manifest(libs, public)
    rw = Rewriter(public, res_libs)
    dirs = []
    for l in res_libs:
        out = f'{T}/aar-res/{os.path.basename(l)}'
        rw.lib(l, out)
        if os.path.isdir(out) and os.listdir(out):
            dirs.append(out)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen, exist_ok=True)
    os.makedirs(f'{T}/r-txt', exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', f'{T}/AndroidManifest.xml', '-I', FRAMEWORK, '-F', f'{T}/resources.ap_', '-J', gen,
           '--output-text-symbols', f'{T}/r-txt']
    # The build id that the Crashlytics build plugin adds to every build; Crashlytics refuses to
    # start without one.
    crash = f'{T}/generated-res'
    os.makedirs(f'{crash}/values', exist_ok=True)
    with open(f'{crash}/values/crashlytics.xml', 'w') as w:
        w.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n    <string name="com.google.firebase.'
                f'crashlytics.mapping_file_id" translatable="false">{key}</string>\n</resources>\n')
    for d in ['src/main/res', crash] + dirs:
        if os.path.isdir(d):
            cmd += ['-S', d]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    libraries_r(res_libs, gen)
    open(stamp, 'w').write(key)
    config()


def libraries_r(res_libs, gen):
    app = {}
    for kind, typ, name, value in rtxt(f'{T}/r-txt/R.txt'):
        app[(typ, name)] = value
    spare = 0x7f7f0000
    done = set()
    for l in res_libs:
        pkg = lib_package(l)
        if not pkg or pkg == PACKAGE or pkg in done:
            continue
        done.add(pkg)
        types = {}
        for kind, typ, name, value in rtxt(f'{l}/R.txt'):
            v = app.get((typ, name))
            if v is None:
                if kind == 'int[]':
                    v = '{ }' if typ == 'styleable' else value
                elif typ == 'styleable':
                    v = value
                else:
                    v = hex(spare)
                    spare += 1
            types.setdefault(typ, []).append((kind, name, v))
        d = f'{gen}/{pkg.replace(".", "/")}'
        os.makedirs(d, exist_ok=True)
        with open(f'{d}/R.java', 'w') as w:
            w.write(f'package {pkg};\n\npublic final class R {{\n')
            for typ, fields in types.items():
                w.write(f'  public static final class {typ} {{\n')
                for kind, name, v in fields:
                    w.write(f'    public static {kind} {name} = {v.strip()};\n')
                w.write('  }\n')
            w.write('}\n')


def config():
    d = f'{T}/test-classes/com/android/tools'
    os.makedirs(d, exist_ok=True)
    with open(f'{d}/test_config.properties', 'w') as w:
        w.write(f'android_merged_manifest={T}/AndroidManifest.xml\n')
        w.write(f'android_resource_apk={T}/resources.ap_\n')
        w.write(f'android_custom_package={PACKAGE}\n')


if __name__ == '__main__':
    main()
