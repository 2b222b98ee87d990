#!/usr/bin/env python3
"""Mends, in one unpacked library res/ folder, what Debian's aapt (API 29) rejects. Never applied to src/."""
import pathlib, re, sys

def dedup(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr name="(android:[^"]+)"', line)
        if a and a.group(1) in seen:
            continue
        if a:
            seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)

for p in pathlib.Path(sys.argv[1]).rglob('*.xml'):
    s = old = p.read_text(encoding='utf-8')
    # android:lStar (API 31) is unknown at API 29; the build aliases its R index to lStar
    s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
    s = re.sub(r'\s+android:lStar="[^"]*"', '', s)
    if p.parent.name.startswith('layout'):
        # forward references to ids that the layout declares further down
        s = s.replace('"@id/', '"@+id/')
    if p.parent.name.startswith('values'):
        # <id> shorthand (aapt2 only); android: attributes given a format, or named twice, in a declare-styleable
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
        s = re.sub(r'<declare-styleable[\s\S]*?</declare-styleable>', dedup, s)
    if s != old:
        p.write_text(s, encoding='utf-8')
