#!/usr/bin/env python3
"""Makes AAPT2-era resources acceptable to aapt1 (Debian's aapt 10). All rewrites are lossless.

usage: sanitize-res.py RES_DIR              rewrite an unpacked AAR's res/ in place (never ~/.m2)
       sanitize-res.py RES_DIR OUT_RES_DIR  for the app's own res/: leave it alone, write only the id list

 (1) <id name="x"/> -> <item type="id" name="x"/>            (aapt1 has no <id> tag)
 (2) an <attr> named twice in one <declare-styleable> keeps its first declaration
 (3) <attr format=".." name="android:x"/> in a styleable loses its format
     (aapt1: 'Attribute "android:x" has already been defined')
 (4) every @+id/x and @id/x used in layout/menu/xml/... files is declared in values/aapt1-ids.xml
     (aapt1 rejects a reference to an id whose @+id comes later in the file or in another file)
 (5) <macro name="m">value</macro> (AAPT2 only, material >= 1.9) is inlined: @macro/m -> value
 (6) <dimen name="x">30%</dimen> -> <item name="x" type="dimen" format="fraction">30%</item>
     (aapt1: "Fraction types not allowed", material >= 1.6)
 Lossy, only with DROP_V31=1 in the environment: res/*-v31 ... *-v35 folders are deleted (they use
 API 31+ framework attributes such as android:lStar that framework-res API 29 does not have).
"""
import os, re, shutil, sys, pathlib

ATTR = re.compile(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ANDROID_FMT = re.compile(r'<attr\b([^>]*?)\s*\bformat="[^"]*"([^>]*?\bname="android:)')
ANDROID_FMT2 = re.compile(r'(<attr\b[^>]*?\bname="android:[^"]*"[^>]*?)\s*\bformat="[^"]*"')
ID_TAG = re.compile(r'<id\b([^>]*?)\bname="([^"]+)"([^>]*?)(?:/>|>\s*</id>)')
MACRO = re.compile(r'<macro\b[^>]*\bname="([^"]+)"[^>]*>(.*?)</macro>\s*', re.S)
MACRO_REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')
FRACTION_DIMEN = re.compile(r'<dimen\b([^>]*)>\s*(-?[0-9.]+%p?)\s*</dimen>')
ID_REF = re.compile(r'@\+?id/([A-Za-z0-9_.]+)')


def dedupe(m):
    seen = set()

    def keep(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        return a.group(0)
    body = ATTR.sub(keep, m.group(2))
    body = ANDROID_FMT.sub(r'<attr\1\2', body)
    body = ANDROID_FMT2.sub(r'\1', body)
    return m.group(1) + body + m.group(3)


def main():
    res = pathlib.Path(sys.argv[1])
    out = pathlib.Path(sys.argv[2]) if len(sys.argv) > 2 else None
    changed = 0
    if out is None and os.environ.get('DROP_V31') == '1':
        for d in list(res.iterdir()):
            if re.search(r'-v3[1-9]\b', d.name):
                shutil.rmtree(d)
    if out is None:
        macros = {}
        for f in res.glob('values*/*.xml'):
            macros.update((n, v.strip()) for n, v in MACRO.findall(f.read_text(encoding='utf-8')))
        if macros:
            def expand(v, depth=0):
                return MACRO_REF.sub(lambda m: expand(macros[m.group(1)], depth + 1) if depth < 10 else m.group(0), v)
            for f in res.glob('*/*.xml'):
                s = f.read_text(encoding='utf-8')
                t = MACRO_REF.sub(lambda m: expand(macros[m.group(1)]), MACRO.sub('', s))
                if t != s:
                    f.write_text(t, encoding='utf-8')
        for f in res.glob('values*/*.xml'):
            s = f.read_text(encoding='utf-8')
            t = ID_TAG.sub(lambda m: '<item type="id"%sname="%s"%s/>' % (m.group(1) or ' ', m.group(2), m.group(3)), s)
            t = STYLEABLE.sub(dedupe, t)
            t = FRACTION_DIMEN.sub(r'<item\1 type="dimen" format="fraction">\2</item>', t)
            if t != s:
                f.write_text(t, encoding='utf-8')
                changed += 1
    ids = set()
    for f in res.glob('*/*.xml'):
        if not f.parent.name.startswith('values'):
            ids.update(ID_REF.findall(f.read_text(encoding='utf-8')))
    if ids:
        target = (out or res) / 'values'
        target.mkdir(parents=True, exist_ok=True)
        (target / 'aapt1-ids.xml').write_text(
            '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
            + ''.join('    <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n',
            encoding='utf-8')
    print('sanitize-res: %s: %d values file(s) rewritten, %d ids declared' % (res, changed, len(ids)))


main()
