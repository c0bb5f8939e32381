#!/usr/bin/env bash
# Runs SettingsJobsTest in a throwaway copy of this worktree: the committed lists plus probe-list.txt,
# scratch/ copied over the real files. Usage: build/pending/settings/probe.sh [/tmp/dir]
set -euo pipefail
src=$(cd "$(dirname "$0")/../../.." && pwd); dir=${1:-/tmp/settings-probe}
rm -rf "$dir"; mkdir -p "$dir"; (cd "$src" && tar --exclude=./.git -cf - .) | (cd "$dir" && tar xf -)
cd "$dir"; p=build/pending/settings
cp $p/probe-list.txt build/sources/zprobe.txt
(cd $p/scratch && find . -type f) | while read -r f; do mkdir -p "src/main/java/$(dirname "$f")"; cp "$p/scratch/$f" "src/main/java/$f"; done
mkdir -p src/test/java/settings; cp $p/SettingsJobsTest.kt src/test/java/settings/
mvn -q -o test -Dtest=SettingsJobsTest
