#!/usr/bin/env bash
# generate-sources step: hard-links the folders (or files) of src/main/java that are in the build
# into <project.build.directory>/src, the main source root, keeping their package paths.
# Usage: sources.sh <project.build.directory> "<path> <path> ..."   (run from the project base directory)
set -euo pipefail
T=$1; rm -rf "$T/src"
for p in $2; do
  mkdir -p "$T/src/$(dirname "$p")"
  cp -rl "src/main/java/$p" "$T/src/$p"
done
