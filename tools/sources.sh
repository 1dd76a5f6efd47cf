#!/usr/bin/env bash
# Run in generate-sources: copies src/main/java and stubs/java into target/src, the one source root that
# kotlinc and javac compile, leaving out
#  - each file of the older tree com/brisalor/user/X whose newer copy com/soldebex/app/user/X stands (build the newer);
#  - the files the pom lists in <second.copies> and <left.out> (paths relative to src/main/java).
# usage: sources.sh <basedir> <builddir> <list of left-out files, whitespace separated>
set -euo pipefail
BASE=$1 OUT=$2/src
rm -rf "$OUT" && mkdir -p "$OUT"
cp -a "$BASE/src/main/java/." "$OUT/"
[ -d "$BASE/stubs/java" ] && cp -a "$BASE/stubs/java/." "$OUT/"
cd "$OUT"
find com/brisalor/user -type f | while read -r f; do
  if [ -f "com/soldebex/app/user/${f#com/brisalor/user/}" ]; then rm -f "$f"; fi
done
for f in ${3:-}; do rm -rf "$f"; done
